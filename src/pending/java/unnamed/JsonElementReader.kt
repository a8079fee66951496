package unnamed

import kotlinx.serialization.json.JsonElement

// Picks the reader for the next token; only token 6 continues through the recursive scope.
internal fun JsonReader.deepElementReader(): DeepRecursiveFunction<Unit, JsonElement> =
    DeepRecursiveFunction {
        when (lexer.peekToken().toInt()) {
            1 -> readPrimitive(true)
            0 -> readPrimitive(false)
            6 -> readJsonObject()
            8 -> readJsonArray()
            else -> lexer.fail("Can't begin reading element, unexpected token")
        }
    }
