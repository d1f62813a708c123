/*
 * Signs an existing user in with email and password through FirebaseAuth and moves to Principal
 * once a user is signed in. The login button checks that both fields are non-blank, then doLogin
 * shows a progress dialog and calls signInWithEmailAndPassword. On success, the trimmed email is
 * saved under "email" in the "frekingis" preferences for correo to read later. Navigation happens
 * in an AuthStateListener that is attached in onStart and removed in onStop, not in the completion
 * callback. That listener also reacts to a session that already exists when the screen starts.
 */
package watch.earn.videos;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

public class Registro extends AppCompatActivity {
    TextView titleView;
    Button loginButton;
    Button registerButton;
    EditText emailField;
    EditText passwordField;

    private FirebaseAuth mAuth;
    private FirebaseAuth.AuthStateListener mAuthListener;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_registro);
        progressDialog = new ProgressDialog(this);

        titleView = (TextView) this.findViewById(R.id.titulo);
        // Loads the font from the app's assets folder, so the path, including its spaces, must
        // match a file shipped there.
        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "fonts/vtks Deja Vu.ttf");
        titleView.setTypeface(myCustomFont);

        loginButton = (Button) this.findViewById(R.id.btnIngresar);
        emailField = (EditText) this.findViewById(R.id.usuario);
        passwordField = (EditText) this.findViewById(R.id.contrasena);
        registerButton = (Button) this.findViewById(R.id.btnIrRegistro);

        mAuth = FirebaseAuth.getInstance();

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens Login without finishing this screen, so Back from Login returns here.
                Intent registrar = new Intent(Registro.this,Login.class);
                startActivity(registrar);
            }
        });


        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String correo = emailField.getText().toString();
                String contrasena = passwordField.getText().toString();
                // Blank or whitespace-only input sets an inline error and stops before any network
                // call. The email is checked first, so at most one field shows an error per tap.
                if(correo.trim().equals("")){
                    emailField.setError("Porfavor Ingresa un correo");
                }
                else if(contrasena.trim().equals("")){
                    passwordField.setError("Porfavor Ingresa una contraseña");
                }
                else {
                    doLogin();
                }

            }
        });
        // A non-null current user means someone is signed in. A successful doLogin therefore
        // reaches Principal through this listener rather than through its own completion callback.
        mAuthListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                if (firebaseAuth.getCurrentUser()!= null){

                    Intent registerIntent = new Intent(Registro.this,Principal.class);
                    startActivity(registerIntent);
                    finish();
                }
            }
        };
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Attaching here and detaching in onStop keeps the listener from starting Principal while
        // this activity is not visible. Adding it also reports the current state at once.
        mAuth.addAuthStateListener(mAuthListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mAuth.removeAuthStateListener(mAuthListener);
    }

    private void doLogin (){
        // Both values are trimmed, so Firebase never receives leading or trailing spaces. After
        // the button's own checks, the isEmpty test below always passes.
        String email = emailField.getText().toString().trim();
        String password = passwordField.getText().toString().trim();
        if (!TextUtils.isEmpty(email)&& !TextUtils.isEmpty(password)){
            progressDialog.setMessage("Entrando , Por favor espera...");
            progressDialog.show();

            mAuth.signInWithEmailAndPassword(email,password).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(@NonNull Task<AuthResult> task) {
                    // Dismissed before branching so the dialog closes on both success and failure.
                    progressDialog.dismiss();
                    if (task.isSuccessful()){
                        // Read from the field again instead of reusing the earlier value, so it
                        // reflects the field's text when the task completes.
                        String correo = emailField.getText().toString().trim();
                        SharedPreferences settings = getSharedPreferences("frekingis", MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        // correo reads this key and uses its own fallback address if the key was
                        // never written.
                        editor.putString("email", correo);
                        editor.commit();
                        Toast.makeText(Registro.this, "Bienvenido Querido Usuario" , Toast.LENGTH_SHORT).show();
                    }else{
                        // On failure, Firebase's own exception message is shown, for example for a
                        // wrong password or an unknown account.
                        Toast.makeText(Registro.this, task.getException().getMessage() , Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
