/*
 * Lets the user watch interstitial ads from any of three buttons and gives one point for each ad
 * that is closed. onCreate initialises the ad SDK for interstitials and reads the stored point
 * total into puntajito. It then registers one interstitial callback object whose close handler
 * adds to that total and saves it. The three button handlers only decide whether an ad can be
 * shown. The back arrow reopens Principal, and the system back key does nothing here.
 */
package watch.earn.videos;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;

public class Anuncios extends AppCompatActivity {

    private TextView MostrarPuntaje, TextoVideos;
    private Button puntajeUsuario, opcion1, opcion2, opcion3;
    private ImageView atras;
    /**
     * In-memory copy of the point total. It is read once in onCreate, and each closed ad adds to
     * it and writes it back, so it follows the stored value only while this screen is open.
     */
    private int puntajito;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_anuncios);

        opcion1 = (Button) findViewById(R.id.opcion1);
        opcion2 = (Button) findViewById(R.id.opcion2);
        opcion3 = (Button) findViewById(R.id.opcion3);
        atras = (ImageView) findViewById(R.id.atras);
        TextoVideos = (TextView) findViewById(R.id.textoVideos);
        String appKey = "YOUR_APPODEAL_APP_KEY";
        // Only INTERSTITIAL is initialised, so the isLoaded and show calls below must ask for that
        // same ad type.
        Appodeal.initialize(this, appKey, Appodeal.INTERSTITIAL);



        Typeface myfontggabo = Typeface.createFromAsset(getAssets(), "fonts/Anders.ttf");

        opcion1.setTypeface(myfontggabo);
        opcion2.setTypeface(myfontggabo);

        opcion3.setTypeface(myfontggabo);
        TextoVideos.setTypeface(myfontggabo);

        SharedPreferences preferencias = getSharedPreferences("frekingis", Context.MODE_PRIVATE);


        // Defaults to 20 when nothing is stored yet, the same default Principal and DailyBonus
        // use, so a fresh install shows 20 points on every screen.
        puntajito = preferencias.getInt("hjkwqasdftg", 20);

        opcion1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // show is called only when an ad is already cached. Otherwise the user gets a
                // retry message instead of a silent tap.
                if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                    Appodeal.show(Anuncios.this, Appodeal.INTERSTITIAL);
                } else {
                    Toast.makeText(Anuncios.this, "No hay anuncios disponibles, vamos sigue intentandolo", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Same check as opcion1, so the three buttons behave the same and all end in the single
        // callback set below.
        opcion2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                    Appodeal.show(Anuncios.this, Appodeal.INTERSTITIAL);
                } else {

                    Toast.makeText(Anuncios.this, "No hay anuncios disponibles, vamos sigue intentandolo", Toast.LENGTH_SHORT).show();
                }

            }
        });
        opcion3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                    Appodeal.show(Anuncios.this, Appodeal.INTERSTITIAL);
                } else {


                    Toast.makeText(Anuncios.this, "No hay anuncios disponibles, vamos sigue intentandolo", Toast.LENGTH_SHORT).show();

                }

            }
        });


         // Registered once and shared by all three buttons, so whichever button showed the ad,
         // onInterstitialClosed is where the point is granted.
         Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {


            @Override
            public void onInterstitialLoaded(boolean b) {

                // Goes through showToast so that repeated load events reuse one Toast instead of
                // stacking several.
                showToast("Ya hay anuncios disponibles");
            }

            @Override
            public void onInterstitialFailedToLoad() {

            }

            @Override
            public void onInterstitialShown() {

            }

            @Override
            public void onInterstitialClicked() {
            }




            @Override
            public void onInterstitialClosed() {
                // The reward is given on close whether or not the ad was clicked. For example, a
                // stored total of 20 becomes 21 here and 21 is written back.
                puntajito = puntajito + 1;
                SharedPreferences preferenciasSesionIniciada = getSharedPreferences("frekingis", Context.MODE_PRIVATE);
                SharedPreferences.Editor edito = preferenciasSesionIniciada.edit();
                edito.putInt("hjkwqasdftg", puntajito);
                // commit writes synchronously, so the new total is saved before the Toast appears
                // and before Principal can read it.
                edito.commit();

                Toast.makeText(Anuncios.this, "+1 puntos, muy bien", Toast.LENGTH_SHORT).show();
            }

            // Single Toast that showToast reuses, so a new message replaces the one on screen
            // instead of queueing behind it.
            private Toast mToast;

            // Creates the Toast lazily on the first call, then sets its text and duration and
            // shows it again each time.
            void showToast(String msg) {
                if (mToast == null) {
                    mToast = Toast.makeText(Anuncios.this, msg, Toast.LENGTH_SHORT);
                }
                mToast.setText(msg);
                mToast.setDuration(Toast.LENGTH_SHORT);
                mToast.show();
            }
        });



        atras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Starts Principal fresh and finishes this screen, so Principal re-reads the
                // stored total and shows the points earned here.
                Intent intencion = new Intent(Anuncios.this, Principal.class);
                startActivity(intencion);
                finish();
            }
        });

    }



    /**
     * Left empty so the system back key does nothing. The user leaves through the atras arrow.
     */
    @Override
    public void onBackPressed() {


    }


}
