// Stand-in for an outside library that the code names only as c.h.a.a.e_2, called at the end of
// ActivityMain.onCreate; nothing identifies it, so it does nothing.
package c.h.a.a;

import android.app.Activity;

public class e_2 {
    public static void a(Activity activity) {
    }
}
