/*
 * Abstract base whose one method, a, yields a coil ImageRequest that subclasses must supply.
 */
package x4;

public abstract class i_2 {
    public abstract coil.request.ImageRequest a();
}
