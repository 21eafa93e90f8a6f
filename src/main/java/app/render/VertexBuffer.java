/*
 * Holds integer values and a float positions array whose length is the vertex count VertexMath
 * computes from them.
 */
package app.render;

public final class VertexBuffer {
    public int[] values;
    public float[] positions;
    public int vertexCount;

    public VertexBuffer(int[] values) {
        this.values = values;
        this.vertexCount = VertexMath.vertexCount(values);
        this.positions = new float[this.vertexCount];
    }
}
