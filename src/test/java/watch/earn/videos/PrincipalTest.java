/*
 * Checks Principal: the name and coins it shows from the preferences, the copy of the coins it
 * writes to the database, the bonus button when today's bonus is taken, the one-time rating reward
 * and its store link, and the dialog from AlertDialogCreate. Every test opens Principal signed in
 * through startSignedIn. The values it should read are committed before that start.
 */
package watch.earn.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The main screen: what it shows and stores, the bonus button, the rating and the bonus dialog. */
public class PrincipalTest extends AppTest {

    @Test
    public void showsNameAndCoinsAndStoresTheCoins() throws Exception {
        // Committed before the start so Principal reads them while opening.
        prefs().edit().putString("nombre", "Sol").putString("email", "sol.luna@correo.com").putInt("hjkwqasdftg", 41).commit();
        Principal principal = startSignedIn();

        assertEquals("Sol", text(principal, R.id.nombre));
        assertEquals("41", text(principal, R.id.puntajelafama));
        assertEquals("Los anuncios videos toman 30 segundos encargar, por favor se paciente", toast());
        assertEquals(41, FirebaseDatabase.getInstance().getReference()
                .child("users").child("solluna@correocom").child("puntaje").getValue());
    }

    @Test
    public void bonusTakenTodayAsksToComeBackTomorrow() throws Exception {
        prefs().edit().putInt("fechaguardada", today()).commit();
        Principal principal = startSignedIn();
        click(principal, R.id.bonus);

        assertEquals("Vuelve mañana por tu bonus", toast());
        // The taken bonus must be refused on Principal itself, without opening DailyBonus.
        assertNull(shadowOf(principal).getNextStartedActivity());
    }

    @Test
    public void ratingAddsTwentyCoinsOnceAndOpensTheStore() throws Exception {
        Principal principal = startSignedIn();
        click(principal, R.id.comentario);
        AlertDialog dialog = dialog();
        assertEquals("CALIFICAR", title(dialog));
        confirm(dialog);

        // 20 + 20 for rating, and validar set to 1 marks the reward as given.
        assertEquals(40, coins());
        assertEquals(1, prefs().getInt("validar", 0));
        Intent store = shadowOf(principal).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=watch.earn.videos", store.getDataString());

        // A second Principal built straight away reads validar = 1 and must hide the rating
        // button, so the reward can't be taken twice.
        Principal again = Robolectric.buildActivity(Principal.class).setup().get();
        assertEquals(View.INVISIBLE, again.findViewById(R.id.comentario).getVisibility());
    }

    @Test
    public void alertDialogCreateShowsTheBonusDialog() throws Exception {
        Principal principal = startSignedIn();
        // Called directly, since this test opens the dialog without tapping any button.
        principal.AlertDialogCreate();
        AlertDialog dialog = dialog();
        assertEquals("Bonus", title(dialog));
        confirm(dialog);

        assertEquals("You Clicked on OK", toast());
    }
}
