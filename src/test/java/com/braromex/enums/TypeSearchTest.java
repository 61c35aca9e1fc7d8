package com.braromex.enums;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TypeSearchTest {

    @Test
    public void parsesDirectionsIgnoringCaseAndFallsBackToNone() {
        assertEquals(TypeSearch.EN_TO_VI, TypeSearch.parseTypeSearch("en-vi"));
        assertEquals(TypeSearch.VI_TO_EN, TypeSearch.parseTypeSearch("VI-EN"));
        assertEquals(TypeSearch.NONE, TypeSearch.parseTypeSearch("fr-vi"));
        assertEquals(TypeSearch.NONE, TypeSearch.parseTypeSearch(null));
    }
}
