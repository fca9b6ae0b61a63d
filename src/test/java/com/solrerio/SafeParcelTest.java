/*
 * Checks safe-parcel encoding. roundTrip writes a Parcelable, rewinds, reads it back through the
 * given creator, and asserts the reader stopped exactly at the end of the data. A creator that
 * reads too little or too much therefore fails even when the fields compare equal. The remaining
 * tests build parcels by hand with SafeParcelWriter, showing that LatLng's creator skips a field
 * id it does not know, keeps the default for a missing field, and throws ParseException when a
 * field runs past its object's declared size.
 */
package com.solrerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Parcels written in the safe-parcel layout and read back through the app's creators.
 */
@RunWith(RobolectricTestRunner.class)
public class SafeParcelTest {

    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            // Rewinds to the start so the creator reads from the first byte written.
            parcel.setDataPosition(0);
            T read = creator.createFromParcel(parcel);
            assertEquals("the whole parcel is read", parcel.dataSize(), parcel.dataPosition());
            return read;
        } finally {
            // The parcel goes back to the pool even when an assertion inside fails.
            parcel.recycle();
        }
    }

    @Test
    public void signInOptionsAsTheLoginBuildsThemComeBackThroughTheCreator() {
        GoogleSignInOptions.a builder = new GoogleSignInOptions.a(GoogleSignInOptions.o);
        builder.a("client-id");
        builder.b("client-id");
        builder.b();
        builder.d();
        GoogleSignInOptions options = builder.a();

        GoogleSignInOptions read = roundTrip(options, GoogleSignInOptions.CREATOR);

        assertEquals("client-id", read.getServerClientId());
        assertTrue(read.isIdTokenRequested());
        assertTrue(read.isServerAuthCodeRequested());
        // The read options keep the same scope set, including email and profile.
        assertEquals(options.getScopes(), read.getScopes());
        assertTrue(read.getScopes().contains(new Scope("email")));
        assertTrue(read.getScopes().contains(new Scope("profile")));
    }

    @Test
    public void workoutSegmentKeepsItsListUriAndNumbers() {
        // The ids are deliberately out of order, so the check below shows the list keeps its
        // order.
        WorkoutSegment segment = new WorkoutSegment(Arrays.asList(3, 1, 2), "run", Uri.parse("https://example.test/w"), 0.75f, 4);

        WorkoutSegment read = roundTrip(segment, WorkoutSegment.CREATOR);

        assertEquals(Arrays.asList(3, 1, 2), read.ids);
        assertEquals("run", read.label);
        assertEquals(Uri.parse("https://example.test/w"), read.uri);
        // A zero delta is enough, since the float's bits are written and read unchanged.
        assertEquals(0.75f, read.score, 0f);
        assertEquals(4, read.level);
    }

    @Test
    public void nodeComesBackAsANodeThroughItsCreator() {
        // Besides the strings, the hop count 2 and the nearby flag must survive the trip.
        Node read = roundTrip(new Node("node-1", "watch", 2, true), Node.CREATOR);

        assertEquals("node-1", read.getNodeId());
        assertEquals("watch", read.getName());
        assertEquals(2, read.hops);
        assertTrue(read.isNearby());
    }

    @Test
    public void unknownFieldsAreSkippedAndMissingOnesKeepDefaults() {
        Parcel parcel = Parcel.obtain();
        // start marks the header's position and is handed to finishObjectHeader to close the
        // object.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Id 9 is not one the LatLng creator reads, so it must skip the field rather than fail.
        SafeParcelWriter.writeString(parcel, 9, "from a newer writer", false);
        SafeParcelWriter.writeDouble(parcel, 3, 151.2);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);

        LatLng read = LatLng.CREATOR.createFromParcel(parcel);

        // No latitude field was written, so latitude keeps its default of 0.0, while id 3 supplies
        // the longitude 151.2.
        assertEquals(0.0, read.latitude, 0.0);
        assertEquals(151.2, read.longitude, 0.0);
        parcel.recycle();
    }

    @Test
    public void aFieldLargerThanItsObjectFails() {
        Parcel parcel = Parcel.obtain();
        // An object header that declares 8 bytes, followed by a 12-byte field.
        parcel.writeInt(0xFFFF0000 | SafeParcelReader.OBJECT_HEADER);
        parcel.writeInt(8);
        SafeParcelWriter.writeDouble(parcel, 2, 10.0);
        parcel.setDataPosition(0);
        try {
            // The declared size ends the object before the double field does, so the creator must
            // throw instead of reading past it.
            LatLng.CREATOR.createFromParcel(parcel);
            fail("an overread must not pass");
        } catch (SafeParcelReader.ParseException expected) {
            assertFalse(expected.getMessage().isEmpty());
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void absentOptionalFieldsReadAsNull() {
        // Only the int is set; the string and the boxed flag are absent.
        StringIntBooleanParcel value = new StringIntBooleanParcel(null, 7, null);

        StringIntBooleanParcel read = roundTrip(value, StringIntBooleanParcel.CREATOR);

        // Absent optional fields come back as null rather than as an empty string or false.
        assertNull(read.text);
        assertNull(read.flag);
        assertEquals(7, read.number);
    }
}
