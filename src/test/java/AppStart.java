import android.app.Activity;

import org.junit.Test;

/**
 * The host's part: starts the manifest's launcher activity, with the manifest's Application, and
 * prints the texts that its first screen shows.
 */
public class AppStart extends AppTest {
    @Test
    public void startTheApp() throws Exception {
        Activity activity = start();
        System.out.println(app.getClass().getName() + " started " + activity.getClass().getName());
        for (String text : texts(activity)) System.out.println(text);
    }
}
