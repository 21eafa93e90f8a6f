/*
 * Declares what a load target exposes: reading and storing its request, receiving a size and a
 * resource, and clearing or recycling itself.
 */
package app.callback;

import com.bumptech.glide.manager.h_2;

import app.load.Request;
import app.load.Size;

public interface RequestTarget extends h_2 {
    void clear();

    Request getRequest();

    void recycle();

    void setSize(Size size);

    void setRequest(Request request);

    void setResource(Object resource);
}
