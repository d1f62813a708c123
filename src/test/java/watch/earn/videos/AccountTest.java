/*
 * Drives the log-in screen and the sign-up screen (Login) through the AppTest helpers, with any
 * needed account put in FirebaseAuth before launch. Each test types into fields and taps buttons.
 * It then checks the toast, the error on each field, the email or name saved in the shared
 * preferences and which activity was started next. Sign-up tests reach Login through openSignUp,
 * which also stops the log-in activity behind it.
 */
package watch.earn.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;

/** Start, log in and sign up. */
public class AccountTest extends AppTest {

    @Test
    public void launcherOpensTheLogInScreen() throws Exception {
        assertTrue(launch() instanceof Registro);
    }

    @Test
    public void logInOpensPrincipal() throws Exception {
        // Only registers the account without signing it in, so the launcher still stays on the
        // log-in screen until the form is sent.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("luis@correo.com", "clave123");
        Activity registro = launch();
        type(registro, R.id.usuario, "luis@correo.com");
        type(registro, R.id.contrasena, "clave123");
        click(registro, R.id.btnIngresar);

        assertEquals("Bienvenido Querido Usuario", toast());
        assertEquals("luis@correo.com", prefs().getString("email", null));
        // Fails unless tapping the button started Principal.
        next(registro, Principal.class);
    }

    @Test
    public void logInChecksItsFieldsAndShowsASignInError() throws Exception {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("eva@correo.com", "clave123");
        Activity registro = launch();
        // With both fields empty only the email error is expected; the password check is reached
        // only once an email is typed.
        click(registro, R.id.btnIngresar);
        assertEquals("Porfavor Ingresa un correo", error(registro, R.id.usuario));

        type(registro, R.id.usuario, "eva@correo.com");
        click(registro, R.id.btnIngresar);
        assertEquals("Porfavor Ingresa una contraseña", error(registro, R.id.contrasena));

        // A wrong password for an existing account must leave no next activity and no saved email.
        type(registro, R.id.contrasena, "otra1234");
        click(registro, R.id.btnIngresar);
        assertEquals("Correo o contraseña incorrectos", toast());
        assertNull(shadowOf(registro).getNextStartedActivity());
        assertNull(prefs().getString("email", null));
    }

    @Test
    public void signUpOpensPrincipalWithTheName() throws Exception {
        Login login = openSignUp();
        fillSignUp(login, "sol@correo.com", "clave123", "clave123", "Sol");
        click(login, R.id.registrarse);

        assertEquals("sol@correo.com", prefs().getString("email", null));
        Principal principal = next(login, Principal.class);
        assertEquals("Sol", text(principal, R.id.nombre));
        // launched still holds the log-in activity that openSignUp stopped; the sign-up must not
        // make it start an activity of its own as well.
        assertNull("the stopped log-in screen opened Principal too", shadowOf(launched.get()).getNextStartedActivity());
    }

    @Test
    public void signUpChecksEachField() throws Exception {
        Login login = openSignUp();

        // A lone space must count as no email at all.
        fillSignUp(login, " ", "clave123", "clave123", "Sol");
        assertEquals("Por favor Ingresa un correo", signUpError(login, R.id.Email));
        // Both a missing @ and a domain without a dot must be rejected.
        fillSignUp(login, "solcorreo.com", "clave123", "clave123", "Sol");
        assertEquals("Por favor coloca un correo Valido", signUpError(login, R.id.Email));
        fillSignUp(login, "sol@correo", "clave123", "clave123", "Sol");
        assertEquals("Por favor coloca un correo Valido", signUpError(login, R.id.Email));
        // Six characters are still too short, while the eight of clave123 pass.
        fillSignUp(login, "sol@correo.com", "clave1", "clave1", "Sol");
        assertEquals("Contraseña muy corta", signUpError(login, R.id.contrasena));
        fillSignUp(login, "sol@correo.com", "clave123", "clave124", "Sol");
        assertEquals("Las contraseñas no coinciden", signUpError(login, R.id.confirmarContrasena));
        fillSignUp(login, "sol@correo.com", "clave123", "clave123", " ");
        assertEquals("Por favor coloca un nombre", signUpError(login, R.id.nombreUser));
        // Eleven letters are too long for a name, while the three of Sol pass.
        fillSignUp(login, "sol@correo.com", "clave123", "clave123", "Marisolcita");
        assertEquals("El nombre es muy largo", signUpError(login, R.id.nombreUser));
        // None of the refused attempts above may have left the form.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void signUpWithATakenEmailIsRefused() throws Exception {
        // The email is taken first, so the sign-up below must be refused even with a different,
        // valid password.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("leo@correo.com", "clave123");
        Login login = openSignUp();
        fillSignUp(login, "leo@correo.com", "otra1234", "otra1234", "Leo");
        click(login, R.id.registrarse);

        assertEquals("Por favor revisa tu informacion", toast());
        assertNull(prefs().getString("nombre", null));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    private Login openSignUp() throws ClassNotFoundException {
        Activity registro = launch();
        click(registro, R.id.btnIrRegistro);
        Login login = next(registro, Login.class);
        launched.pause().stop(); // as Android stops the screen that Login now covers
        return login;
    }

    private static void fillSignUp(Login login, String email, String password, String confirm, String name) {
        // Errors are cleared first so that signUpError reads only the error from the next tap;
        // otherwise the email error left from the attempt at 73 would still sit on Email and let
        // the check at 75 pass without the app checking anything.
        for (int id : new int[] {R.id.Email, R.id.contrasena, R.id.confirmarContrasena, R.id.nombreUser}) {
            ((TextView) login.findViewById(id)).setError(null);
        }
        type(login, R.id.Email, email);
        type(login, R.id.contrasena, password);
        type(login, R.id.confirmarContrasena, confirm);
        type(login, R.id.nombreUser, name);
    }

    /** Taps "Registrarse" and returns the one error that the form then shows on field {@code id}. */
    private static String signUpError(Login login, int id) {
        click(login, R.id.registrarse);
        return error(login, id);
    }
}
