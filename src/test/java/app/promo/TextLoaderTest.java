/*
 * Tests TextLoader, which gives the lines stored under a key for the language number it was built
 * with, read from texts/allgametexts.txt. As the third test writes it, a line @key opens a
 * section, a line &n opens the block of language n, and the lines after it, up to the next marker,
 * form that block. A language without its own block in a section takes the &1 block, and an
 * unknown key gives an empty list.
 */
package app.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import org.junit.BeforeClass;
import org.junit.Test;

public class TextLoaderTest {
    @BeforeClass
    public static void files() {
        // Kept when already set, so a backend started by another test class keeps its own files.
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
    public void aSectionFallsBackWithinItselfAndMayHaveAnEmptyBlock() {
        Files files = Gdx.files;
        // Only readString(String) is overridden, so this holds only while TextLoader reads the
        // file through that call.
        FileHandle file = new FileHandle("texts/allgametexts.txt") {
            @Override
            public String readString(String charset) {
                return "@first\n&1\nOne\n@second\n&1\nTwo\n&6\nDois\n@third\n&6\n\n@fourth\n&6\n";
            }
        };
        // Only internal() is redirected; every other Files call reaches the saved instance, which
        // finally puts back for later tests.
        Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[] {Files.class},
                (proxy, method, args) -> method.getName().equals("internal") ? file : method.invoke(files, args));
        try {
            TextLoader texts = new TextLoader(6);
            assertEquals(Arrays.asList("One"), texts.getLines("first"));
            assertEquals(Arrays.asList("Dois"), texts.getLines("second"));
            assertTrue(texts.getLines("third").isEmpty());
            assertTrue(texts.getLines("fourth").isEmpty());
        } finally {
            Gdx.files = files;
        }
    }

    @Test
    public void bothFontsHoldEveryCharacterOfTheTexts() {
        String texts = Gdx.files.internal("texts/allgametexts.txt").readString("UTF-8");
        for (String name : new String[] {"arialBlack", "railway"}) {
            BitmapFont.BitmapFontData font = new BitmapFont.BitmapFontData(Gdx.files.internal("fonts/" + name + ".fnt"), false);
            // Code points below 32, newlines among them, are not drawn and are skipped.
            texts.codePoints().filter(c -> c >= 32)
                    .forEach(c -> assertTrue(name + " lacks " + new String(Character.toChars(c)), font.hasGlyph((char) c)));
        }
    }
}
