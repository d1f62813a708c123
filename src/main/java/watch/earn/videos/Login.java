/*
 * Registers a new email/password account with Firebase Authentication and then moves to Principal.
 * The register button checks the form fields in a fixed order, stops at the first failure and puts
 * an error on that field. When every check passes it calls startRegister, which creates the
 * account, saves the email and name to SharedPreferences and signs in. The AuthStateListener,
 * attached in onStart and removed in onStop, is what opens Principal once a current user exists.
 * Navigation therefore follows the change in auth state, not the create call itself.
 */
package watch.earn.videos;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

public class Login extends AppCompatActivity {

    TextView titleView;
    Button registerButton;
    EditText emailField, passwordField, confirmPasswordField, nameField;
    private FirebaseAuth mAuth;
    private ProgressDialog mProgress;
    /**
     * Built in onCreate, which runs before onStart, so it is non-null when onStart attaches it.
     */
    private FirebaseAuth.AuthStateListener mAuthListener;


    @Override
    protected void onStart(){
        super.onStart();
        // Firebase also calls the listener right after it is added, so a user who is already
        // signed in goes straight to Principal.
        mAuth.addAuthStateListener(mAuthListener);

    }

    @Override
    protected void onStop(){
        super.onStop();
        // Detached while the screen is stopped, so a sign-in that finishes in the background does
        // not start Principal from a hidden activity.
        mAuth.removeAuthStateListener(mAuthListener);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);



        titleView = (TextView) findViewById(R.id.tituloRegister);

        Typeface myfontzhadow = Typeface.createFromAsset(getAssets(), "fonts/vtks Deja Vu.ttf");
        titleView.setTypeface(myfontzhadow);

        emailField = (EditText) findViewById(R.id.Email);
        passwordField = (EditText) findViewById(R.id.contrasena);
        confirmPasswordField = (EditText) findViewById(R.id.confirmarContrasena);
        nameField = (EditText) findViewById(R.id.nombreUser);
        registerButton = (Button) findViewById(R.id.registrarse);

        //FireBase Methods
        mAuth = FirebaseAuth.getInstance();

        // One dialog reused for every attempt. startRegister shows it and the completion callback
        // dismisses it.
        mProgress = new ProgressDialog(this);

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Validar Valores

                String email = emailField.getText().toString();

                String password      = passwordField.getText().toString();
                String ConfirmPassword      = confirmPasswordField.getText().toString();
                String name         = nameField.getText().toString();

                if (email.trim().equals("") ) {

                    // Checks run top to bottom and only the first failing one marks its field. A
                    // blank email is caught here, before the format check.
                    emailField.setError("Por favor Ingresa un correo");

                }
                else if (!email.contains("@")  || !email.contains(".") ) {

                    // The format check only requires an @ and a dot somewhere in the text. Any
                    // stricter check is left to Firebase, which fails the create call for
                    // addresses it rejects.
                    emailField.setError("Por favor coloca un correo Valido");

                }

              else if(password.length() < 7) {
                    // Rejects passwords shorter than 7 characters. The length counts spaces, while
                    // startRegister trims the password before sending it.
                    passwordField.setError("Contraseña muy corta");

                }else if(!password.equals(ConfirmPassword)) {
                    confirmPasswordField.setError("Las contraseñas no coinciden");

                }
              else  if (name.trim().equals("")) {

                    nameField.setError("Por favor coloca un nombre");

                }else if (name.length() > 10) {

                    // Rejects names of 11 or more characters. The length counts leading and
                    // trailing spaces, but startRegister saves the trimmed name.
                    nameField.setError("El nombre es muy largo");

                }else

                    startRegister();

            }
        });

        mAuthListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {

            // Only a non-null current user triggers navigation. Sign-out events fall through and
            // do nothing.
            if (firebaseAuth.getCurrentUser() != null) {


                Intent intent = new Intent(Login.this, Principal.class);
                startActivity(intent);
                finish();

            }

            }
        };





    }

    /**
     * Reads and trims the fields again instead of reusing the click handler's values. The isEmpty
     * check catches a password made only of spaces, which passes the length check but becomes
     * empty after trimming.
     */
    private void startRegister() {

        final String name = nameField.getText().toString().trim();
        final String email = emailField.getText().toString().trim();
        final String password = passwordField.getText().toString().trim();


        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) {

            mProgress.setMessage("Registrando por favor espera...");
            mProgress.show();



            mAuth.createUserWithEmailAndPassword(email,password).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(@NonNull Task<AuthResult> task) {
                    // Dismissed before the result is checked, so the dialog also closes on
                    // failure.
                    mProgress.dismiss();
                    if (task.isSuccessful()){

                        SharedPreferences preferenciasSesionIniciada = getSharedPreferences("frekingis", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edito = preferenciasSesionIniciada.edit();
                        edito.putString("email", email);
                        edito.putString("nombre", name);
                        // Saved under the email and nombre keys that Principal reads for its name
                        // label and its database path.
                        edito.commit();
                        //registro y loguearte
                       mAuth.signInWithEmailAndPassword(email,password);

                    }else{
                        // One generic message covers every failure, whether network, duplicate
                        // account or rejected input.
                        Toast.makeText(Login.this, "Por favor revisa tu informacion", Toast.LENGTH_SHORT).show();

                    }

                }
            });




        }


    }
}
