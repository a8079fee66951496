package unnamed;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

/** Rewrites the components a registrar offers before they are registered (LogHelper). */
public interface ComponentProcessor {
    List processComponents(ComponentRegistrar registrar);
}
