/*
 * Main hub. It shows the user's name and stored point total, writes that total to the Firebase
 * Realtime Database, and routes to the video, ad, daily bonus and redeem screens. onCreate reads
 * the SharedPreferences values it needs once, initialises the ad SDK for interstitial and rewarded
 * video, and wires the buttons. The video, ad and redeem buttons, and the bonus button on a new
 * day, finish this activity, so coming back recreates it and re-reads the totals other screens
 * saved. The rating button grants 20 points, tracked by the stored validar flag.
 */
package watch.earn.videos;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Time;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class Principal extends AppCompatActivity {

    private Button vervideo,  verAnuncio, verBonus;
    /**
     * validar is 0 until the rating reward has been taken and 1 after. Its saved value hides the
     * rating button on later launches.
     */
    private int puntajito, tiempocontador,validar;
    private TextView miNombre, puntajelafama, confirmar;

    private Button pagos;
    private int mipuntaje = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_principal);

        miNombre = (TextView) findViewById(R.id.nombre);
        vervideo = (Button) findViewById(R.id.watch);
        puntajelafama = (TextView) findViewById(R.id.puntajelafama);
        verAnuncio = (Button) findViewById(R.id.publicidad);
        verBonus = (Button) findViewById(R.id.bonus);
        confirmar = (TextView) findViewById(R.id.AlertTextView);
        pagos = (Button) findViewById(R.id.pagos);
        SharedPreferences preferencias = getSharedPreferences("frekingis", Context.MODE_PRIVATE);
        // Read once here. verBonus compares it with today's key so the bonus screen opens only on
        // a new day.
        final int fechaGuardada = preferencias.getInt("fechaguardada", 0);


        // Same default of 20 as the other screens, so a fresh install starts at 20 points.
        puntajito = preferencias.getInt("hjkwqasdftg", 20);

        validar = preferencias.getInt("validar", 0);

        Button Comentario = (Button) findViewById(R.id.comentario);


        String appKey = "YOUR_APPODEAL_APP_KEY";
        // The flags are OR-ed together so one call enables both ad types.
        Appodeal.initialize(this, appKey, Appodeal.INTERSTITIAL | Appodeal.REWARDED_VIDEO);


        // Only the close event does anything, and all it does is show a Toast with the finished
        // flag. No points are granted for rewarded videos on this screen.
        Appodeal.setRewardedVideoCallbacks(new RewardedVideoCallbacks() {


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

            }

            @Override
            public void onRewardedVideoClosed(boolean b) {

                showToast(String.format("onRewardedVideoClosed,  finished: %s", b));

            }



            // Single Toast reused by showToast, so a new message replaces the one on screen.
            private Toast mToast;

            // Creates the Toast on first use, then updates its text and duration and shows it
            // again.
            void showToast(String msg) {
                if (mToast == null) {
                    mToast = Toast.makeText(Principal.this, msg, Toast.LENGTH_SHORT);
                }
                mToast.setText(msg);
                mToast.setDuration(Toast.LENGTH_SHORT);
                mToast.show();
            }
        });


        Comentario.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
                    Appodeal.show(Principal.this, Appodeal.REWARDED_VIDEO);

                }
            }
        });

        // Hides the rating button once the reward has been taken. INVISIBLE keeps its space in the
        // layout.
        if (validar == 1) {

            Comentario.setVisibility(View.INVISIBLE);

        }


        // validar is set to 1 before the dialog shows, so a second tap in the same session does
        // nothing even if the dialog is dismissed without pressing IR. The flag is saved only when
        // IR is pressed, so without that the button shows again on the next launch.
        Comentario.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (validar == 0) {


                    validar = 1;
                    AlertDialog.Builder dialogo1 = new AlertDialog.Builder(Principal.this);

                    dialogo1.setTitle("CALIFICAR");
                    dialogo1.setMessage("Tu comentario es muy importante para nosotros, por favor Calificanos con 5 estrellas para seguir creciendo,  Y obten una recompensa +20 coins  Gracias por tu ayuda!");
                    dialogo1.setCancelable(true);
                    dialogo1.setPositiveButton("IR", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogo1, int id) {

                            // For example, 35 points become 55. The new total and validar are
                            // written in one commit before the store page opens.
                            puntajito = puntajito + 20;
                            SharedPreferences preferenciasSesionIniciada = getSharedPreferences("frekingis", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edito = preferenciasSesionIniciada.edit();
                            edito.putInt("hjkwqasdftg", puntajito);
                            edito.putInt("validar", validar);
                            edito.commit();
                            // If no app can open the store link, the exception is swallowed. The
                            // points were already saved above.
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=watch.earn.videos")));
                            } catch (ActivityNotFoundException anfe) {


                            }

                        }
                    });

                    dialogo1.show();







                }

            }
        });



        // Concatenating with an empty string turns the int into text for the TextView.
        puntajelafama.setText("" + puntajito);


        // Uses the device's timezone, so the day key matches the one DailyBonus builds and saves.
        Time hoy = new Time(Time.getCurrentTimezone());
        hoy.setToNow();


        // Clave unica del dia (aaaammdd)
        final int today = hoy.year * 10000 + (hoy.month + 1) * 100 + hoy.monthDay;


        vervideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intencion = new Intent(Principal.this, VerVideos.class);
                startActivity(intencion);

                // Finishing here means VerVideos must start Principal again for the user to come
                // back, and the total is then re-read.
                finish();

            }
        });



        verBonus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Opens DailyBonus only on a day not yet claimed. Both values are fixed in
                // onCreate, and DailyBonus saves the new day when the bonus is claimed.
                if (today != fechaGuardada) {

                    Intent intencion2 = new Intent(Principal.this, DailyBonus.class);
                    startActivity(intencion2);
                    finish();

                }

                if (today == fechaGuardada) {

                    Toast.makeText(Principal.this, "Vuelve mañana por tu bonus", Toast.LENGTH_SHORT).show();

                }

            }
        });


        verAnuncio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intencion2 = new Intent(Principal.this, Anuncios.class);
                startActivity(intencion2);

                finish();

            }
        });


        // Falls back to the app title when Login has not stored a name.
        String miNombreUsuario = preferencias.getString("nombre", "Watch to Earn");


        pagos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intencion2 = new Intent(Principal.this, Redeem.class);
                startActivity(intencion2);

                finish();

            }
        });


        miNombre.setText(miNombreUsuario);

        String miUser = preferencias.getString("email", "por_defecto@email.com");
        // Every dot is removed because Firebase Realtime Database keys may not contain '.', so the
        // sanitised email can serve as the user's node key.
        String nuevoUser = miUser.replace(".", "");


        ////////FIREBASE///////////
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference myRef = database.getReference();
        // Overwrites users/<key>/puntaje with the local total each time this screen is created.
        // The local preferences value is what gets written, not anything read from the database.
        myRef.child("users").child(nuevoUser).child("puntaje").setValue(puntajito);

    }

    /**
     * Builds and shows a Bonus dialog whose button only shows a Toast. It changes no stored
     * values.
     */
    public void AlertDialogCreate() {
       new AlertDialog.Builder(Principal.this).setIcon(R.drawable.time).setTitle("Bonus").setMessage("Reclama tu premio por entrar hoy ").setPositiveButton("Reclamar", null)
                .setPositiveButton("Reclamar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Toast.makeText(Principal.this, "You Clicked on OK", Toast.LENGTH_SHORT).show();
                    }
                }).show();
    }


    @Override
    public void onBackPressed() {

        // Unlike the other screens, back goes to the default handling, which finishes this
        // activity.
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Shown every time the activity becomes visible, including when the user returns from
        // another app such as the store page.
        Toast.makeText(this, "Los anuncios videos toman 30 segundos encargar, por favor se paciente", Toast.LENGTH_SHORT).show();

    }



    }
