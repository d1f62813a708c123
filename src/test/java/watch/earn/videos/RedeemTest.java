/*
 * Checks the Redeem screen: a price is taken from the coins and the correo form is opened, too few
 * coins are refused before any dialog, and the form stores its text in the database under the
 * user's email. It also checks that the back arrow on each screen leads to Principal. Coins are
 * set in the preferences before Principal opens, and each screen is reached through
 * openFromPrincipal.
 */
package watch.earn.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Redeeming coins, sending the payment details, and the back arrows. */
public class RedeemTest extends AppTest {

    @Test
    public void redeemTakesThePriceAndAsksForPaymentDetails() throws Exception {
        prefs().edit().putInt("hjkwqasdftg", 12000).commit();
        Redeem redeem = openRedeem();
        click(redeem, R.id.pago2);
        confirm(dialog());

        // 12000 - 10000 leaves 2000, so pago2 costs 10000.
        assertEquals(2000, coins());
        next(redeem, correo.class);
    }

    @Test
    public void redeemWithTooFewCoinsIsRefused() throws Exception {
        // 4999 is below pago1's price.
        prefs().edit().putInt("hjkwqasdftg", 4999).commit();
        Redeem redeem = openRedeem();
        click(redeem, R.id.pago1);

        assertEquals("No tienes el suficiente dinero", toast());
        // The refusal must come before any confirmation dialog, and the coins stay unchanged.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(4999, coins());
    }

    @Test
    public void paymentDetailsAreStoredUnderTheEmail() throws Exception {
        prefs().edit().putInt("hjkwqasdftg", 50000).putString("email", "ana.paz@correo.com").commit();
        Redeem redeem = openRedeem();
        click(redeem, R.id.pago4);
        confirm(dialog());
        correo form = next(redeem, correo.class);
        type(form, R.id.et_text, "PayPal ana.paz@correo.com");
        click(form, R.id.btn_submit);

        // The text goes under users/pagos and the email without its dots, anapaz@correocom, at the
        // key pago.
        assertEquals("PayPal ana.paz@correo.com", FirebaseDatabase.getInstance().getReference()
                .child("users").child("pagos").child("anapaz@correocom").child("pago").getValue());
        assertEquals("Mensaje enviado correctamente", toast());
        next(form, Principal.class);
    }

    @Test
    public void backArrowsReturnToPrincipal() throws Exception {
        int[] buttons = {R.id.watch, R.id.publicidad, R.id.pagos};
        Class<?>[] screens = {VerVideos.class, Anuncios.class, Redeem.class};
        // Each pass opens a fresh Principal; from the second pass on, the account already exists
        // and startSignedIn only signs in.
        for (int i = 0; i < buttons.length; i++) {
            Activity screen = openFromPrincipal(buttons[i], screens[i].asSubclass(Activity.class));
            click(screen, R.id.atras);
            next(screen, Principal.class);
        }
    }

    private Redeem openRedeem() throws Exception {
        return openFromPrincipal(R.id.pagos, Redeem.class);
    }
}
