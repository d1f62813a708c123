/*
 * Lets the user trade a stored point balance for one of four cash payouts. The balance is read
 * once in onCreate from the "frekingis" preferences under "hjkwqasdftg", which is the same entry
 * VerVideos adds to, and it is kept in the balance field. Each payout button compares the balance
 * with its threshold and asks for confirmation. On confirmation it subtracts the amount, writes
 * the new value back and hands off to correo to collect the payment details. The back arrow
 * returns to Principal, while the system Back key does nothing here.
 */
package watch.earn.videos;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

public class Redeem extends AppCompatActivity {
    /**
     * Working copy of the points read in onCreate. A confirmed payout subtracts from it before
     * writing it back, so any later check on this screen sees the reduced amount.
     */
    int balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android refuses window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_redeem);
        Button opcion1 = (Button) findViewById(R.id.pago1);
        Button opcion2 = (Button) findViewById(R.id.pago2);
        Button opcion3 = (Button) findViewById(R.id.pago3);
        Button opcion4 = (Button) findViewById(R.id.pago4);
        ImageView atras = (ImageView) findViewById(R.id.atras);
        SharedPreferences settings = getSharedPreferences("frekingis", MODE_PRIVATE);
        // Falls back to 20 when nothing has been saved yet, the same default VerVideos uses, so a
        // new user starts with 20 points and is far below every threshold.
        balance = settings.getInt("hjkwqasdftg", 20 );
        opcion1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The 5$ option needs 5000 points. For example, a balance of 5200 passes and
                // leaves 200 after confirming, while 4999 only shows the shortage toast.
                if(balance  >= 5000) {
                new AlertDialog.Builder(Redeem.this)
                        .setIcon(R.drawable.time)
                        .setTitle("Cobrar 5$")
                        .setMessage("Deseas hacer el pago ")
                        .setPositiveButton("Reclamar", null)
                        .setPositiveButton("Reclamar", new DialogInterface.OnClickListener() {
                            // Runs only when the user taps Reclamar. Dismissing the dialog any
                            // other way leaves the balance and the stored value untouched.
                            public void onClick(DialogInterface dialog, int which) {
                                balance = balance - 5000;
                                // The preferences are reopened here by name rather than reusing
                                // the outer settings, but they point to the same file and key that
                                // onCreate read.
                                SharedPreferences settings = getSharedPreferences("frekingis", MODE_PRIVATE);
                                SharedPreferences.Editor editor = settings.edit();
                                editor.putInt("hjkwqasdftg", balance );
                                // commit writes synchronously, so the reduced balance is saved
                                // before correo starts and before this activity finishes.
                                editor.commit();
                                // correo collects the payout details and stores them under the
                                // signed-in email. finish removes this screen from the back stack.
                                Intent intencion = new Intent(Redeem.this, correo.class);
                                startActivity(intencion);
                                Toast.makeText(Redeem.this, "Por favor llena los siguientes datos", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }).show();
            }
                else {
                    Toast.makeText(Redeem.this, "No tienes el suficiente dinero", Toast.LENGTH_SHORT).show();
                }
            }
        });
        opcion2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as the 5$ option, with a 10000-point threshold and deduction. For
                // example, 12000 becomes 2000.
                if(balance  >= 10000) {
                    new AlertDialog.Builder(Redeem.this)
                            .setIcon(R.drawable.time)
                            .setTitle("Cobrar 10$")
                            .setMessage("Deseas hacer el pago ")
                            .setPositiveButton("Reclamar", null)
                            .setPositiveButton("Reclamar", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    balance = balance - 10000;
                                    SharedPreferences settings = getSharedPreferences("frekingis", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = settings.edit();
                                    editor.putInt("hjkwqasdftg", balance );
                                    editor.commit();
                                    Intent intencion = new Intent(Redeem.this, correo.class);
                                    startActivity(intencion);
                                    Toast.makeText(Redeem.this, "Por favor llena los siguientes datos", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }).show();
                }
                else {
                    Toast.makeText(Redeem.this, "No tienes el suficiente dinero", Toast.LENGTH_SHORT).show();
                }
            }
        });
        opcion3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow with 20000 points. A balance of 19999 fails here but would still pass
                // the 5$ and 10$ checks.
                if(balance  >= 20000) {
                    new AlertDialog.Builder(Redeem.this)
                            .setIcon(R.drawable.time)
                            .setTitle("Cobrar 20$")
                            .setMessage("Deseas hacer el pago ")
                            .setPositiveButton("Reclamar", null)
                            .setPositiveButton("Reclamar", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    balance = balance - 20000;
                                    SharedPreferences settings = getSharedPreferences("frekingis", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = settings.edit();
                                    editor.putInt("hjkwqasdftg", balance );
                                    editor.commit();
                                    Intent intencion = new Intent(Redeem.this, correo.class);
                                    startActivity(intencion);
                                    Toast.makeText(Redeem.this, "Por favor llena los siguientes datos", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }).show();
                }
                else {
                    Toast.makeText(Redeem.this, "No tienes el suficiente dinero", Toast.LENGTH_SHORT).show();
                }
            }
        });
        opcion4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow with 50000 points. Because the test is >=, a balance of exactly 50000
                // passes and leaves 0.
                if(balance  >= 50000) {
                    new AlertDialog.Builder(Redeem.this)
                            .setIcon(R.drawable.time)
                            .setTitle("Cobrar 50$")
                            .setMessage("Deseas hacer el pago ")
                            .setPositiveButton("Reclamar", null)
                            .setPositiveButton("Reclamar", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    balance = balance - 50000;
                                    SharedPreferences settings = getSharedPreferences("frekingis", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = settings.edit();
                                    editor.putInt("hjkwqasdftg", balance );
                                    editor.commit();
                                    Intent intencion = new Intent(Redeem.this, correo.class);
                                    startActivity(intencion);
                                    Toast.makeText(Redeem.this, "Por favor llena los siguientes datos", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }).show();
                }
                else {
                    Toast.makeText(Redeem.this, "No tienes el suficiente dinero", Toast.LENGTH_SHORT).show();
                }
            }
        });
        atras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Principal is started again explicitly and this screen is finished. Because
                // onBackPressed below is empty, this arrow and a completed payout are the only
                // ways to leave.
                Intent intencion = new Intent(Redeem.this, Principal.class);
                startActivity(intencion);
                finish();
            }
        });
    }

    /**
     * The empty body swallows the system Back key, so the activity stays open until atras or a
     * payout navigates away.
     */
    @Override
    public void onBackPressed() {

    }
}
