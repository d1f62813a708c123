/*
 * Checks the coin count after each way of earning: a finished rewarded video, a closed
 * interstitial and the daily bonus, all starting from the default 20. Ad tests first advance the
 * looper so that ads load. The test that doesn't wait shows that taps before then earn nothing.
 * The bonus tests check that claiming saves today's number and that a saved one blocks a second
 * claim.
 */
package watch.earn.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Coins from rewarded videos, interstitials and the daily bonus. */
public class EarnTest extends AppTest {

    @Test
    public void finishedVideoAddsThreeCoins() throws Exception {
        VerVideos videos = openFromPrincipal(R.id.watch, VerVideos.class);
        waitForAds();
        click(videos, R.id.opcion1);

        assertEquals("+3 puntos, muy bien", toast());
        // 20 + 3 for the finished video.
        assertEquals(23, coins());
    }

    @Test
    public void closedInterstitialAddsOneCoin() throws Exception {
        Anuncios anuncios = openFromPrincipal(R.id.publicidad, Anuncios.class);
        waitForAds();
        assertEquals("Ya hay anuncios disponibles", toast());
        click(anuncios, R.id.opcion2);

        // 20 + 1 for the closed interstitial.
        assertEquals(21, coins());
    }

    @Test
    public void noAdIsShownBeforeOneLoads() throws Exception {
        VerVideos videos = openFromPrincipal(R.id.watch, VerVideos.class);
        click(videos, R.id.opcion2);
        assertEquals("No hay anuncios disponibles, vamos sigue intentandolo", toast());

        // Goes back and into Anuncios without waiting, so its ads aren't loaded either and the
        // coins stay at the default 20.
        click(videos, R.id.atras);
        Principal principal = next(videos, Principal.class);
        click(principal, R.id.publicidad);
        Anuncios anuncios = next(principal, Anuncios.class);
        click(anuncios, R.id.opcion3);
        assertEquals("No hay anuncios disponibles, vamos sigue intentandolo", toast());
        assertEquals(20, coins());
    }

    @Test
    public void dailyBonusAddsTenCoinsAndSavesToday() throws Exception {
        DailyBonus bonus = openFromPrincipal(R.id.bonus, DailyBonus.class);
        click(bonus, R.id.recompensa);
        confirm(dialog());

        assertEquals(30, coins());
        // The claim is stored as today()'s year-month-day number, the value the next test presets.
        assertEquals(today(), prefs().getInt("fechaguardada", 0));
        assertEquals("Gracias por venir hoy", toast());
        next(bonus, Principal.class);
    }

    @Test
    public void dailyBonusTakenTodayAsksToComeBackTomorrow() throws Exception {
        Principal principal = startSignedIn();
        // Presets the claim date after Principal has opened, so only the bonus screen's own check
        // sees it.
        prefs().edit().putInt("fechaguardada", today()).commit();
        click(principal, R.id.bonus);
        DailyBonus bonus = next(principal, DailyBonus.class);
        click(bonus, R.id.recompensa);

        assertEquals("Vuelve mañana", toast());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(20, coins());
    }
}
