/*
 * Robolectric tests of the login screen against the panel server. They cover a refused code, a
 * code rejected before any request, restore and retry, a saved code, no network, an unreachable
 * server and a non-JSON reply. A visible retry button is taken as the sign that an answer has been
 * shown. Each test leaves the preferences empty and panel.url reset for the next one.
 */
package com.syrerix.BuenoTU;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;

import org.junit.After;
import org.junit.Test;

public class LoginActivityTest extends AppTestBase {

    @After
    public void forgetCode() {
        // A code left in user_info would be submitted at once by the next test, as
        // savedCodeLogsInAtOnce shows.
        context().getSharedPreferences("user_info", 0).edit().clear().commit();
        // One test points panel.url at other addresses, so it is restored here.
        System.setProperty("panel.url", panel.url());
    }

    private static LoginActivity submit(String code) {
        LoginActivity login = start(LoginActivity.class);
        login.codeEditText.setText(code);
        login.okButton.performClick();
        return login;
    }

    private static void waitForAnswer(LoginActivity login) {
        waitFor(() -> login.retryButton.getVisibility() == View.VISIBLE);
    }

    @Test
    public void refusedLoginShowsTheServersMessage() {
        LoginActivity login = submit("1234");
        waitForAnswer(login);
        assertEquals("Activation code 1234 is not valid", login.messageView.getText().toString());
        assertEquals(View.GONE, login.formLayout.getVisibility());
        // The first request carries the code and the encoded device mac.
        assertTrue(panel.requests.get(0).startsWith("/login?code=1234&mac=02%3A00%3A00%3A00%3A00%3A00&sn="));
        assertTrue(!login.isFinishing());
        // A refused code is not stored as active_code.
        assertEquals("", Global.spGlobal.getString("active_code", ""));
    }

    @Test
    public void shortCodeIsInvalidWithoutRequest() {
        LoginActivity login = submit("12");
        assertEquals(context().getString(R.string.invalid_code), login.messageView.getText().toString());
        assertEquals(View.VISIBLE, login.retryButton.getVisibility());
        // Runs pending main-looper work once, so that any request would have had its chance before
        // the check.
        waitFor(() -> true);
        assertTrue(panel.requests.isEmpty());
    }

    @Test
    public void refusedRestoreShowsTheServersMessageAndRetryBringsTheFormBack() {
        LoginActivity login = start(LoginActivity.class);
        // Restore sends only the mac, with no code.
        login.restoreButton.performClick();
        waitForAnswer(login);
        assertEquals("No activation code is registered for this device", login.messageView.getText().toString());
        assertTrue(panel.requests.get(0).startsWith("/restore?mac="));

        // Retry brings the form back, hides the status and resets the prompt.
        login.retryButton.performClick();
        assertEquals(View.VISIBLE, login.formLayout.getVisibility());
        assertEquals(View.GONE, login.statusLayout.getVisibility());
        assertEquals(context().getString(R.string.login_activation_code), login.messageView.getText().toString());
    }

    @Test
    public void savedCodeLogsInAtOnce() {
        // A stored code is filled in and submitted when the screen starts, without a press on OK.
        context().getSharedPreferences("user_info", 0).edit().putString("active_code", "5678").commit();
        LoginActivity login = start(LoginActivity.class);
        assertEquals("5678", login.codeEditText.getText().toString());
        waitForAnswer(login);
        assertTrue(panel.requests.get(0).startsWith("/login?code=5678&"));
        assertEquals("Activation code 5678 is not valid", login.messageView.getText().toString());
    }

    @Test
    public void withoutNetworkNoRequestIsSent() {
        LoginActivity login = start(LoginActivity.class);
        ConnectivityManager connectivity = (ConnectivityManager) login.getSystemService(LoginActivity.CONNECTIVITY_SERVICE);
        // With no active network the check fails locally and nothing is sent.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        login.codeEditText.setText("1234");
        login.okButton.performClick();
        assertEquals(context().getString(R.string.check_internet_connection), login.messageView.getText().toString());
        assertEquals(View.VISIBLE, login.retryButton.getVisibility());
        waitFor(() -> true);
        assertTrue(panel.requests.isEmpty());
    }

    @Test
    public void unreachableServerAndNonJsonReplyAreReported() {
        // Nothing is expected to answer on this address, so the network error message is shown.
        System.setProperty("panel.url", "http://localhost:1");
        LoginActivity login = submit("1234");
        waitForAnswer(login);
        assertEquals("No available networks.", login.messageView.getText().toString());

        // A path the panel does not serve as JSON. The bad reply sets Global.status to -1.
        System.setProperty("panel.url", panel.url() + "/unknown");
        LoginActivity other = submit("1234");
        waitForAnswer(other);
        assertEquals("Invalid data from server", other.messageView.getText().toString());
        assertEquals(-1, Global.status);
    }
}
