/*
 * Handles the login screen's buttons, with kind choosing which button is served. Restore and ok
 * both call prepareLogin first and start a BackgroundLoadTask only when it returns true: task kind
 * 1 for restore and 0 for a typed code.
 */
package unnamed;

import android.view.View;

import com.syrerix.BuenoTU.Global;
import com.syrerix.BuenoTU.LoginActivity;
import com.syrerix.BuenoTU.R;

/**
 * The login screen's buttons: 0 restore, 1 ok, 2 retry.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final int kind;

    public LoginClickListener(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // prepareLogin(false) reads the device ids, by which the server finds the code.
                if (activity.prepareLogin(false)) {
                    new BackgroundLoadTask(activity, 1).execute();
                }
                return;
            case 1:
                // The typed code is trimmed and stored in Global before prepareLogin(true) runs.
                Global.code = activity.codeEditText.getText().toString().trim();
                if (activity.prepareLogin(true)) {
                    new BackgroundLoadTask(activity, 0).execute();
                }
                return;
            // Any kind other than 0 or 1 acts as retry. It swaps the status view back for the
            // form, restores the activation-code prompt and puts focus in the code field.
            default:
                activity.statusLayout.setVisibility(View.GONE);
                activity.formLayout.setVisibility(View.VISIBLE);
                activity.messageView.setText(R.string.login_activation_code);
                activity.codeEditText.requestFocus();
        }
    }
}
