/*
 * A model given to the constructor and a source file that setSource may supply later sit in two
 * fields; dispose nulls both in one call.
 */
package app.sprite;

import java.io.File;

import app.model.Model;

/** Holds a loaded animation model and the file it came from until disposed. */
public class SpriteRenderer {
    private Model model;
    private File source;

    public SpriteRenderer(Model model) {
        this.model = model;
    }

    public void setSource(File source) {
        this.source = source;
    }

    public void dispose() {
        model = null;
        source = null;
    }
}
