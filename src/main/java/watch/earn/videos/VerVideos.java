/*
 * Shows Appodeal rewarded videos and credits points for each one watched to the end. onCreate
 * initializes Appodeal for rewarded video only. Each of the three option buttons shows that same
 * ad type when one is loaded and otherwise shows a retry toast. The reward is granted in the
 * onRewardedVideoFinished callback, not in the click handlers: it adds 3 to puntajito and saves it
 * under "hjkwqasdftg" in "frekingis", the balance that Redeem spends. Back is ignored and the
 * arrow returns to Principal.
 */
package watch.earn.videos;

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
import com.appodeal.ads.RewardedVideoCallbacks;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

public class VerVideos extends AppCompatActivity {
    private RewardedVideoAd mAd;
    private RewardedVideoAd mAd2;
    private TextView TextoVideos;
    private ImageView atras;
    private TextView MostrarPuntaje;
    private int miPuntaje;
    private DatabaseReference dbPrediccion;
    private Button opcion1,opcion2,opcion3,puntajeUsuario;
    private ValueEventListener eventListener;
    int defaultScore = 20;
    /**
     * In-memory points loaded in onCreate. Every finished video increments this copy and writes it
     * back whole, so the stored balance becomes whatever this field holds.
     */
    private int puntajito;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ver_videos);
        String appKey = "YOUR_APPODEAL_APP_KEY";
        // Must run before isLoaded or show are called. Only the REWARDED_VIDEO type is requested,
        // which is also the only type the buttons check.
        Appodeal.initialize(this, appKey,Appodeal.REWARDED_VIDEO);

        opcion1= (Button) findViewById(R.id.opcion1);
        opcion2=(Button) findViewById(R.id.opcion2);
        opcion3=(Button) findViewById(R.id.opcion3);
        atras = (ImageView) findViewById(R.id.atras);
        TextoVideos = (TextView) findViewById(R.id.textoVideos);
        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "fonts/Anders.ttf");
        opcion1.setTypeface(myCustomFont);
        opcion2.setTypeface(myCustomFont);
        opcion3.setTypeface(myCustomFont);
        TextoVideos.setTypeface(myCustomFont);

        SharedPreferences settings = getSharedPreferences("frekingis", MODE_PRIVATE);
       // Same preferences file, key and default of 20 as Redeem, so both screens read the same
       // balance.
       puntajito = settings.getInt("hjkwqasdftg", 20);

        opcion1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isLoaded guards show, so nothing is attempted while no ad is ready. All three
                // buttons behave identically.
                if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
                    Appodeal.show(VerVideos.this, Appodeal.REWARDED_VIDEO);
                } else {
                    Toast.makeText(VerVideos.this, "No hay anuncios disponibles, vamos sigue intentandolo", Toast.LENGTH_SHORT).show();
                }
            }
        });
        opcion2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
                    Appodeal.show(VerVideos.this, Appodeal.REWARDED_VIDEO);
                } else {
                    Toast.makeText(VerVideos.this, "No hay anuncios disponibles, vamos sigue intentandolo", Toast.LENGTH_SHORT).show();
                }

            }
        });
        opcion3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
                    Appodeal.show(VerVideos.this, Appodeal.REWARDED_VIDEO);
                } else {
                    Toast.makeText(VerVideos.this, "No hay anuncios disponibles, vamos sigue intentandolo", Toast.LENGTH_SHORT).show();
                }

            }
        });
        atras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intencion = new Intent(VerVideos.this, Principal.class);
                startActivity(intencion);
                finish();
            }
        });
        // Registered inside onCreate, before any click can be handled. This means every ad shown
        // from these buttons reports to these callbacks.
        Appodeal.setRewardedVideoCallbacks(new RewardedVideoCallbacks() {
            private Toast mToast;

            @Override
            public void onRewardedVideoLoaded() {

            }

            @Override
            public void onRewardedVideoFailedToLoad() {

            }

            @Override
            public void onRewardedVideoShown() {

            }

            @Override
            public void onRewardedVideoFinished(int i, String s) {
                // Example: a new user at 20 reaches 23 after one finished video and 26 after two.
                // The amount and name passed by Appodeal are ignored, so every video is worth 3.
                puntajito = puntajito + 3;
                //Almacenamos valores
                SharedPreferences settings = getSharedPreferences("frekingis", MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putInt("hjkwqasdftg", puntajito);
                // commit writes synchronously, so the new total is already saved if the user
                // leaves right after the toast.
                editor.commit();
                Toast.makeText(VerVideos.this, "+3 puntos, muy bien", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardedVideoClosed(boolean b) {

            }
        });
    }

    /**
     * Back does nothing here, so only the arrow leaves this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
