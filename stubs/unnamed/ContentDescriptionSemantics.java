/*
 * Stand-in for the bundled UI runtime's merged semantics lambdas; kind 1 is the icon's, which
 * gives the content description and the image role.
 */
package unnamed;

import java.util.Map;

public final class ContentDescriptionSemantics implements PropertyBlock {
    public final String contentDescription;
    public final int kind;

    public ContentDescriptionSemantics(String contentDescription, int kind) {
        this.contentDescription = contentDescription;
        this.kind = kind;
    }

    @Override
    public void applyTo(Map<String, Object> properties) {
        properties.put("contentDescription", contentDescription);
        if (kind == 1) {
            properties.put("role", "Image");
        }
    }
}
