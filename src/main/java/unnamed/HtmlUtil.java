/*
 * Converts an HTML string into styled Spanned text using the given flags.
 */
package unnamed;

import android.text.Html;
import android.text.Spanned;

public abstract class HtmlUtil {
    public static Spanned toSpanned(int flags, String html) {
        return Html.fromHtml(html, flags);
    }
}
