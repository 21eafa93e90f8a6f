/*
 * Describes a sprite asset whose name, path, MIME type, version and vertex array are fixed at
 * construction. File, completion callback and decoder are mutable fields that stay null until
 * assigned.
 */
package app.render;

import java.io.File;

public final class SpriteDescriptor {
    public final String mimeType;
    public final String name;
    public File file;
    public Runnable onComplete;
    public SpriteDecoder decoder;
    public final String path;
    public final int version;
    public final float[] vertices;

    public SpriteDescriptor(String name, String path, String mimeType, int version, float[] vertices) {
        this.name = name;
        this.path = path;
        this.mimeType = mimeType;
        this.version = version;
        this.vertices = vertices;
    }
}
