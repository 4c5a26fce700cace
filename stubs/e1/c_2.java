package e1;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;

/** Stands for libGDX's Application: hands each call on to the live Gdx.app. */
public final class c_2 {
    /** getPreferences */
    public o_2 m(String name) { return new o_2(Gdx.app.getPreferences(name)); }

    /** exit */
    public void e() { Gdx.app.exit(); }

    public void log(String tag, String message) { Gdx.app.log(tag, message); }

    public ApplicationType getType() { return Gdx.app.getType(); }

    /** Application.ApplicationType */
    public static final class a_2 {
        public static final ApplicationType Android = ApplicationType.Android;
        public static final ApplicationType Desktop = ApplicationType.Desktop;
        public static final ApplicationType HeadlessDesktop = ApplicationType.HeadlessDesktop;
        public static final ApplicationType WebGL = ApplicationType.WebGL;
        public static final ApplicationType iOS = ApplicationType.iOS;

        private a_2() {
        }
    }
}
