package app.reader;

import com.telnetro.readingsystem.listener.OnReadingPositionChangedListener;
import locator.SimpleLocatorData;

/**
 * Reading position listener that ignores position changes.
 */
public final class ReadingPositionListener implements OnReadingPositionChangedListener {
    @Override
    public final void onReadingPositionChanged(SimpleLocatorData it) {
    }
}
