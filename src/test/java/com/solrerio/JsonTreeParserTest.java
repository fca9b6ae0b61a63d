/*
 * Checks JsonTreeParser, which builds Gson trees from strings or readers. Its output must
 * round-trip, a second value after the document must be refused, and a reader must be exactly as
 * lenient after parsing as before, whether parsing succeeds or throws. Also checks that all
 * UniqueSingleton instances compare equal.
 */
package com.solrerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import org.junit.Test;

import java.io.StringReader;

public class JsonTreeParserTest {
    private final JsonTreeParser parser = new JsonTreeParser();

    @Test
    public void parsedTreeWritesBackToTheSameDocument() {
        String json = "{\"serial\":\"W0B1\",\"hands\":[120,-45.5],\"paired\":true,\"owner\":null}";
        JsonElement tree = parser.parse(json);

        // Serialising the tree gives back the input exactly, so key order and number forms are
        // kept.
        assertEquals(json, tree.toString());
        assertEquals(tree, parser.parse(tree.toString()));
        // A delta of 0.0 is enough because -45.5 is exactly representable as a double.
        assertEquals(-45.5, tree.getAsJsonObject().getAsJsonArray("hands").get(1).getAsDouble(), 0.0);
    }

    @Test
    public void trailingTokensAreRejectedExceptAfterTopLevelNull() {
        try {
            parser.parse("1 2");
            fail("trailing value accepted");
        } catch (JsonSyntaxException expected) {
            // a second top-level value is not part of the document
        }
        // After a top-level null the parser stops reading, so the value that follows is not
        // rejected.
        assertTrue(parser.parse("null 2").isJsonNull());
    }

    @Test
    public void readerLeniencyIsRestoredEvenWhenParsingFails() {
        JsonReader reader = new JsonReader(new StringReader("{\"a\":"));
        try {
            parser.parseStream(reader);
            fail("truncated document accepted");
        } catch (RuntimeException expected) {
            // Gson reports the truncated document; the reader must be strict again.
        }
        assertFalse(reader.isLenient());

        JsonReader lenient = new JsonReader(new StringReader("[1]"));
        // A reader that was lenient before the call must stay lenient after it.
        lenient.setLenient(true);
        parser.parseStream(lenient);
        assertTrue(lenient.isLenient());
    }

    @Test
    public void everyUniqueSingletonEqualsTheSharedOne() {
        @SuppressWarnings("deprecation")
        UniqueSingleton other = new UniqueSingleton();
        assertEquals(UniqueSingleton.INSTANCE, other);
        assertEquals(UniqueSingleton.INSTANCE.hashCode(), other.hashCode());
    }
}
