/*
 * Declares a single lookup that returns a reflective GenericDeclaration or fails with IOException.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.GenericDeclaration;

public interface JavaDeclarationFinder {
  GenericDeclaration findJavaDeclaration() throws IOException;
}
