package o1;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;

/** libGDX ShaderProgram under its short name. */
public class n_2 extends ShaderProgram {
    public n_2(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    public boolean O() {
        return isCompiled();
    }

    public String L() {
        return getLog();
    }

    public void S(String name, Matrix4 matrix) {
        setUniformMatrix(name, matrix);
    }

    public void U(String name, float value) {
        setUniformf(name, value);
    }
}
