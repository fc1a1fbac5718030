/*
 * Robolectric tests of start-up, login and password reset against the mock server. A splash helper
 * runs the splash screen's one-second delay and returns the screen it opened. Each test checks the
 * opened screen, Constants, the toasts, or whether the activity finished. Together they show that
 * a successful login keeps a session for the next start, while a failed login or a reset leaves
 * none.
 */
package com.SELRERIA.ppob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.SELRERIA.ppob.Connection.Constants;
import com.SELRERIA.ppob.Login.LoginActivity_;
import com.SELRERIA.ppob.Login.LupaPasswordActivity_;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Start, login, password reset. */
public class LoginTest extends ServerTestBase {

    private Intent splash() throws InterruptedException {
        SplashScreen_ splash = Robolectric.buildActivity(SplashScreen_.class).setup().get();
        // Idling the main looper for one second runs the splash screen's delayed step, which
        // decides the next screen and finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        return started(splash);
    }

    @Test
    public void firstStartShowsLoginAndLoginOpensHome() throws Exception {
        Intent loginIntent = splash();
        assertEquals(LoginActivity_.class.getName(), loginIntent.getComponent().getClassName());
        assertTrue(loginIntent.getBooleanExtra("isStartUp", false));

        LoginActivity_ login = open(LoginActivity_.class, loginIntent);
        ((android.widget.EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        login.findViewById(R.id.btn_masuk).performClick();

        assertEquals(MainActivity_.class.getName(), started(login).getComponent().getClassName());
        // The login screen finishes once home is opened, so Back does not return to it.
        assertTrue(login.isFinishing());
        assertEquals(MEMBER, Constants.MEMBER_ID);
        assertEquals("W0001", Constants.WALLET_ID);
        assertEquals("081234567890", Constants.KONTAK);
        // The session id comes from the server, so only its presence is checked.
        assertNotEquals("", Constants.SESSION_ID);

        // the session is kept: the next start goes straight home
        assertEquals(MainActivity_.class.getName(), splash().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsRemarksAndStays() throws Exception {
        LoginActivity_ login = login("salah");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Nomor HP atau password salah", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // A failed login saves no session, so the next start still goes to the login screen.
        assertEquals(LoginActivity_.class.getName(), splash().getComponent().getClassName());
    }

    @Test
    public void loginLinksOpenResetAndSplash() throws Exception {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        login.findViewById(R.id.tv_lupa_password).performClick();
        assertEquals(LupaPasswordActivity_.class.getName(), started(login).getComponent().getClassName());
        login.findViewById(R.id.btn_daftar).performClick();
        // The register button opens the splash screen, not a sign-up screen.
        assertEquals(SplashScreen_.class.getName(), started(login).getComponent().getClassName());
    }

    @Test
    public void resetPasswordOnRegisteredDeviceFinishes() throws Exception {
        // The device keeps its default Android ID, which the server knows.
        LupaPasswordActivity_ reset = Robolectric.buildActivity(LupaPasswordActivity_.class).setup().get();
        reset.findViewById(R.id.resetButton).performClick();
        waitFor(reset::isFinishing);
        // the old password is gone
        LoginActivity_ login = login(PASSWORD);
        // Logging in with the old password now gets a toast and leaves the screen open.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(login.isFinishing());
    }

    @Test
    public void resetPasswordOnUnknownDeviceShowsRemarks() throws Exception {
        // Set before the activity is built, so the reset request carries this unknown device id.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "ffff0000ffff0000");
        LupaPasswordActivity_ reset = Robolectric.buildActivity(LupaPasswordActivity_.class).setup().get();
        reset.findViewById(R.id.resetButton).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Perangkat belum terdaftar", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());
    }
}
