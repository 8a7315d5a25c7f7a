/*
 * Stand-in for the emoji library's font-request configuration: its metadata loader.
 */
package unnamed;

public final class FontEmojiConfig {
    public final FontMetadataLoader metadataLoader;

    public FontEmojiConfig(FontMetadataLoader metadataLoader) {
        this.metadataLoader = metadataLoader;
    }
}
