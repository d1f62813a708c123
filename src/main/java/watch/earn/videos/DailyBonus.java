/*
 * Grants a bonus of 10 points once per calendar day when the reward image is tapped. onCreate
 * reads the stored last-claim day and point total, then builds today's yyyymmdd key from local
 * time. The click handler compares the two keys. On a new day it opens a dialog whose button adds
 * the points, records today as claimed, shows an interstitial and returns to Principal. On the
 * same day it only shows a come-back-tomorrow message.
 */
package watch.earn.videos;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Time;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.appodeal.ads.Appodeal;

public class DailyBonus extends AppCompatActivity {


    ImageView recompensaImage;
    TextView fechaText;
    private int puntajito;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_daily_bonus);

        recompensaImage = (ImageView) findViewById(R.id.recompensa);
        fechaText = (TextView) findViewById(R.id.fecha);



        String appKey = "YOUR_APPODEAL_APP_KEY";
       Appodeal.initialize(this, appKey, Appodeal.INTERSTITIAL);



        SharedPreferences preferencias = getSharedPreferences("frekingis", Context.MODE_PRIVATE);
        // Defaults to 0 when no bonus has ever been claimed. 0 can never equal a real year-based
        // day key, so the first visit always qualifies.
        final int fechaGuardada = preferencias.getInt("fechaguardada", 0);
        puntajito = preferencias.getInt("hjkwqasdftg", 20);

        // Uses the device's current timezone, so the day changes at local midnight.
        Time hoy = new Time(Time.getCurrentTimezone());
        hoy.setToNow();


        // Clave unica del dia (aaaammdd)
        final int today = hoy.year * 10000 + (hoy.month + 1) * 100 + hoy.monthDay;


        recompensaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {




                // today and fechaGuardada are both fixed in onCreate. The claim path finishes the
                // activity right after saving, so both values are read again the next time this
                // screen opens.
                if (today != fechaGuardada) {

                    new AlertDialog.Builder(DailyBonus.this).setIcon(R.drawable.time).setTitle("Bonus").setMessage("Reclama tu premio por entrar hoy ").setPositiveButton("Reclamar", null)
                            .setPositiveButton("Reclamar", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // Adds 10 to the total read in onCreate. The new total and
                                    // today's key are saved in one commit, so the day is marked
                                    // claimed together with the points, for example 20 becomes 30.
                                    puntajito = puntajito + 10;
                                    SharedPreferences preferenciasSesionIniciada = getSharedPreferences("frekingis", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor edito = preferenciasSesionIniciada.edit();
                                    edito.putInt("fechaguardada", today);
                                    edito.putInt("hjkwqasdftg", puntajito);
                                    edito.commit();
                                    // The interstitial is shown after the points are saved. The
                                    // screen then finishes and Principal opens with the new total.
                                    Appodeal.show(DailyBonus.this, Appodeal.INTERSTITIAL);
                                    Toast.makeText(DailyBonus.this, "Gracias por venir hoy", Toast.LENGTH_SHORT).show();

                                    Intent intencion = new Intent(DailyBonus.this, Principal.class);
                                    startActivity(intencion);
                                    finish();
                                }
                            }).show();

                }

                // Neither value changes inside the handler, so exactly one of the two ifs runs per
                // tap.
                if (today == fechaGuardada) {

                    Toast.makeText(DailyBonus.this, "Vuelve mañana", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }


    /**
     * Empty so the system back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {


    }
}
