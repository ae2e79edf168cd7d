package unnamed;

import com.cybera.audio360.Event;

/**
 * Receives engine events passed up by Audio360JNI.SwigDirector_EventListener_onNewEvent.
 * Subclasses override onNewEvent; this one ignores them.
 */
public class EventListener {
  public void onNewEvent(Event event) {
  }
}
