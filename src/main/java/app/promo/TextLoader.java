package app.promo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.badlogic.gdx.Gdx;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Reads the game texts of one language. A section starts with an '@' key line,
 * followed by '&' language lines, each followed by that language's text lines.
 */
public final class TextLoader {

    private final HashMap<String, List<String>> sections = new HashMap<>();
    private final List<String> empty = new ArrayList<>();
    private int cursor = 0;

    public TextLoader(int langId) {
        load(langId);
    }

    private void load(int langId) {
        String path = "texts/allgametexts.txt";
        String fileText = Gdx.files.internal(path).readString("UTF-8");
        parseAll(fileText, langId);
    }

    // Falls back to language 1 when the section has no block for the requested language.
    private int parseBlock(@NotNull String text, int langId) {
        // Returns -1 when the cursor is not on an '@' line, and parseAll stops there.
        if (cursor < 0 || cursor >= text.length() || text.charAt(cursor) != '@')
            return -1;
        cursor++;

        String key = readLine(text);
        if (key.length() < 1)
            return -1;

        // The marker must stand alone on its line, so "&1" does not match a "&12" line. Only this
        // section, up to the next '@' line, is searched.
        int sectionEnd = text.indexOf("\n@", cursor);
        if (sectionEnd < 0)
            sectionEnd = text.length();
        int langStart = text.indexOf("&" + langId + "\n", cursor);
        if (langStart < 0 || langStart > sectionEnd)
            langStart = text.indexOf("&1\n", cursor);
        // A section with neither block is skipped.
        if (langStart < 0 || langStart > sectionEnd)
            return cursor;

        cursor = text.indexOf("\n", langStart) + 1;

        ArrayList<String> lines = new ArrayList<>();
        String line = readLine(text);
        // Holds the position after the last accepted text line, and parseAll searches for the next
        // '@' from here.
        int blockEnd = cursor;
        while (line.length() > 0 && line.charAt(0) != '@' && line.charAt(0) != '&' && cursor < text.length()) {
            lines.add(line);
            blockEnd = cursor;
            line = readLine(text);
            // readLine returns an empty string when no newline follows the cursor, so a final line
            // without one is not added.
            if (line.length() == 0)
                break;
        }

        sections.put(key, lines);
        return blockEnd;
    }

    private void parseAll(@NotNull String text, int langId) {
        cursor = 0;
        while (cursor >= 0) {
            int end = parseBlock(text, langId);
            cursor = end;
            if (end >= 0)
                cursor = text.indexOf('@', end);
        }
    }

    @NotNull
    private String readLine(@NotNull String text) {
        // Skips leading spaces, returns the text up to the next newline and moves the cursor past
        // that newline.
        String trimmed = text.trim();
        int lineEnd = trimmed.indexOf('\n', cursor);
        if (lineEnd > 0) {
            for (int i = cursor; i < trimmed.length(); i++) {
                if (trimmed.charAt(i) != ' ') {
                    cursor = i;
                    break;
                }
            }
            int start = cursor;
            cursor = lineEnd + 1;
            return trimmed.substring(start, lineEnd);
        }
        return "";
    }

    @Nullable
    public List<String> getLines(@NotNull String key) {
        // Unknown keys get the one shared empty list, so the result is never null and callers must
        // not add to it.
        return sections.containsKey(key) ? sections.get(key) : empty;
    }
}
