// Stand-in for the LayaAir game engine's script bridge, which is not to be had here:
// it logs what it is handed instead of calling into the game's scripts.
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {
    public static void CallBackToJS(Object classOrName, String methodName, Object result) {
        Log.i("ExportJavaFunction", methodName + ": " + result);
    }
}
