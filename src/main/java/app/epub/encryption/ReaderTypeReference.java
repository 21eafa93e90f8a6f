/*
 * Jackson type reference that pins the deserialization target type to Object.
 */
package app.epub.encryption;

import com.fasterxml.jackson.core.type.TypeReference;

public final class ReaderTypeReference extends TypeReference<Object> {

}
