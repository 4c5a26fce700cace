package app.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import org.junit.BeforeClass;
import org.junit.Test;

public class TextLoaderTest {
    @BeforeClass
    public static void files() {
        if (Gdx.files == null) Gdx.files = new HeadlessFiles();
    }

    @Test
    public void readsTheLinesOfTheChosenLanguage() {
        TextLoader texts = new TextLoader(6);
        assertEquals(Arrays.asList("Jogar"), texts.getLines("playStr"));
        assertEquals(Arrays.asList("Você precisa de mais estrelas", "para abrir estes níveis."), texts.getLines("needStarsText"));
        // the last block of the file
        assertEquals(Arrays.asList("Vitória!"), texts.getLines("winnerStr"));
    }

    @Test
    public void fallsBackToEnglishAndGivesNoLinesForAnUnknownKey() {
        TextLoader texts = new TextLoader(9);
        assertEquals(Arrays.asList("Play"), texts.getLines("playStr"));
        assertTrue(texts.getLines("noSuchKey").isEmpty());
    }

    @Test
    public void bothFontsHoldEveryCharacterOfTheTexts() {
        String texts = Gdx.files.internal("texts/allgametexts.txt").readString("UTF-8");
        for (String name : new String[] {"arialBlack", "railway"}) {
            BitmapFont.BitmapFontData font = new BitmapFont.BitmapFontData(Gdx.files.internal("fonts/" + name + ".fnt"), false);
            texts.codePoints().filter(c -> c >= 32)
                    .forEach(c -> assertTrue(name + " lacks " + new String(Character.toChars(c)), font.hasGlyph((char) c)));
        }
    }
}
