/*
 * Declares a single callback that receives an AttributeKey event together with a
 * ServiceBinderHolder context.
 */
package app.bridge;

import app.media.ServiceBinderHolder;

public interface EventListener {
   public abstract void onEvent(AttributeKey event, ServiceBinderHolder context);
}
