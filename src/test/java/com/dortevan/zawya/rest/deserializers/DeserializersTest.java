/*
 * Checks the Jackson deserializers used by the app's REST models, which unwrap texts the server
 * sends as attribute objects or lists of them. Each test maps a JSON string with a plain
 * ObjectMapper and inspects the model's fields. In a list the first entry wins, while a bare value
 * or an empty list gives null. A wrapper without the attribute key fails mapping. Dates and pillar
 * ids are converted, and a PrimaryContact keeps its data through a round trip in a Parcel.
 */
package com.dortevan.zawya.rest.deserializers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;
import android.support.v4.util.Pair;

import com.dortevan.zawya.rest.models.CompanyDetails;
import com.dortevan.zawya.rest.models.ContactInfo;
import com.dortevan.zawya.rest.models.OwnershipType;
import com.dortevan.zawya.rest.models.Pillar;
import com.dortevan.zawya.rest.models.PrimaryContact;
import com.dortevan.zawya.rest.models.StoryDetail;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/**
 * The server wraps texts as [{"attribute": ...}] lists or {"attribute": ...} objects; the app's
 * models unwrap them with the deserializers (Robolectric for TextUtils and Log).
 */
@RunWith(RobolectricTestRunner.class)
public class DeserializersTest {

    /**
     * The mapper has default settings, so any custom reading comes from the model classes
     * themselves.
     */
    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    public void storyTakesTheFirstAttributeParsesUtcDatesAndDropsUnknownPillars() throws Exception {
        StoryDetail story = mapper.readValue("{\"id\":\"s1\","
                + "\"titles\":[{\"attribute\":\"Rates steady\"},{\"attribute\":\"ثبات الفائدة\"}],"
                + "\"bodies\":[],\"author\":{\"attribute\":\"Desk\"},\"fileName\":\"ep4.mp3\","
                + "\"transmissionTime\":[{\"attribute\":\"2018-03-01T09:45:00\"}],"
                + "\"pillars\":[{\"id\":\"z-pillar-economy\"},{\"id\":\"z-pillar-wealth\"},{\"id\":\"z-pillar-none\"},"
                + "{\"id\":\"\"}]}", StoryDetail.class);
        // Of the two titles only the first is kept.
        assertEquals("Rates steady", story.title);
        // An empty bodies list yields null, not an empty string.
        assertNull(story.body);
        assertEquals("Desk", story.author);
        assertNull(story.fileName); // a bare value is no attribute wrapper
        // The time has no zone, yet the epoch value matches it read as UTC, so the result does not
        // depend on the device's zone.
        assertEquals(1519897500000L, story.date.getTime()); // 2018-03-01T09:45:00Z
        // Pillar ids map in order to Pillar constants. An unknown or empty id leaves a null in its
        // place and is not removed, so the list keeps all four positions.
        assertEquals(Arrays.asList(Pillar.ECONOMY, Pillar.WEALTH, null, null), story.pillars);

        // An empty list or an unparseable date gives a null date instead of an error.
        assertNull(mapper.readValue("{\"transmissionTime\":[]}", StoryDetail.class).date);
        assertNull(mapper.readValue("{\"transmissionTime\":[{\"attribute\":\"1 March\"}]}", StoryDetail.class).date);
        // A wrapper that lacks the attribute key fails mapping, both in the list form and in the
        // object form.
        assertThrows(JsonMappingException.class,
                () -> mapper.readValue("{\"titles\":[{\"text\":\"x\"}]}", StoryDetail.class));
        assertThrows(JsonMappingException.class,
                () -> mapper.readValue("{\"author\":{\"text\":\"x\"}}", StoryDetail.class));
    }

    @Test
    public void companyOwnershipOfficersAndEmailLists() throws Exception {
        CompanyDetails company = mapper.readValue("{\"ownership\":\"PUBLICLY_LISTED_ARABIC\","
                + "\"employees\":{\"Chairman\":\"Jane\",\"Chief Executive Officer\":\"John\",\"Seats\":3}}",
                CompanyDetails.class);
        // An ownership name with the _ARABIC suffix maps to the same constant as the plain name,
        // and assertSame shows that forName returns that very instance.
        assertSame(OwnershipType.forName("PUBLICLY_LISTED"), company.ownership);
        // Officer entries keep JSON order as name and value pairs. A non-text value, such as the
        // number under Seats, gives a null value.
        assertEquals(Arrays.asList(Pair.create("Chairman", "Jane"), Pair.create("Chief Executive Officer", "John"),
                Pair.create("Seats", null)), company.employee.values);
        // An ownership name with no matching constant gives null.
        assertNull(mapper.readValue("{\"ownership\":\"MUTUAL\"}", CompanyDetails.class).ownership);

        // In an emails list, a bare string and an empty object are skipped. An object with some
        // other key throws, as the assert below shows.
        assertEquals(Arrays.asList("a@x.example", "b@x.example"), mapper.readValue("{\"emails\":[{\"attribute\":"
                + "\"a@x.example\"},\"bare\",{},{\"attribute\":\"b@x.example\"}]}", ContactInfo.class).emails);
        // A single wrapper object outside a list becomes a one-item list.
        assertEquals(Collections.singletonList("c@x.example"),
                mapper.readValue("{\"emails\":{\"attribute\":\"c@x.example\"}}", ContactInfo.class).emails);
        assertThrows(JsonMappingException.class,
                () -> mapper.readValue("{\"emails\":[{\"mail\":\"d@x.example\"}]}", ContactInfo.class));

        // A contact passed through a Parcel keeps its address lines, websites and emails.
        PrimaryContact contact = mapper.readValue("{\"floor\":{\"attribute\":\"Floor 12\"},\"street\":"
                + "{\"attribute\":\"Sample Street\"},\"websites\":[{\"attribute\":\"http://www.a.example\"}],"
                + "\"emails\":[{\"attribute\":\"a@x.example\"}]}", PrimaryContact.class);
        Parcel parcel = Parcel.obtain();
        contact.writeToParcel(parcel, 0);
        // Rewinds the parcel so that CREATOR reads from the start of what writeToParcel wrote.
        parcel.setDataPosition(0);
        PrimaryContact copy = PrimaryContact.CREATOR.createFromParcel(parcel);
        // The full address joins the floor and street lines with a newline, floor first.
        assertEquals("Floor 12\nSample Street", copy.getFullAddress());
        assertEquals("http://www.a.example", copy.getWebsite());
        assertEquals("a@x.example", copy.getEmail());
    }
}
