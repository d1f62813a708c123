/*
 * Saves the text the user types to Firebase Realtime Database under the email that Registro stored
 * at sign-in, then returns to Principal. The activity is its own click listener for the submit
 * button, and the system Back key is ignored.
 */
package watch.earn.videos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class correo extends Activity implements View.OnClickListener {
    Context context = null;
    String message;
    EditText messageInput;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_correo);
        context = this;
        //Enlace con vistas
        Button btnText = (Button) findViewById(R.id.btn_submit);
        messageInput = (EditText) findViewById(R.id.et_text);
        //Para que funcione el boton
        btnText.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        message = messageInput.getText().toString();
        //Recuperar email
        SharedPreferences settings = getSharedPreferences("frekingis", MODE_PRIVATE);
        // Registro writes this key on successful sign-in. The fallback address is used only if it
        // was never written.
        String email = settings.getString("email", "por_defecto@email.com");
        email = email.replace(".", "");
        // ===== Guardado en Firebase ============
        final DatabaseReference root = FirebaseDatabase.getInstance ().getReference ();
        // setValue replaces any earlier value at users/pagos/<email>/pago, so only the latest text
        // per address is kept. The call returns without waiting for the server.
        root.child("users").child("pagos").child (email).child ("pago").setValue(message);
        Intent intencion = new Intent(this, Principal.class);
        startActivity(intencion);
        finish();
        // The toast is shown after finish and still appears, because toasts are not drawn in the
        // activity's own window.
        Toast.makeText(context, "Mensaje enviado correctamente", Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onBackPressed() {

    }

}
