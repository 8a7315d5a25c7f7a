package unnamed;

/** Short one-line previews of response bodies for log lines and exception messages. */
public final class TextSnippets {
    private static final int MAX_CHARS = 200;

    private TextSnippets() {
    }

    /** Collapses whitespace runs to one space and cuts the text at 200 characters, marking the cut with "…". */
    public static String preview(String text) {
        if (text == null) {
            return "";
        }
        String flat = text.replaceAll("\\s+", " ").trim();
        return flat.length() <= MAX_CHARS ? flat : flat.substring(0, MAX_CHARS) + "…";
    }
}
