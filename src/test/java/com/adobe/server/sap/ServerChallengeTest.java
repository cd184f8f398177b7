package com.adobe.server.sap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class ServerChallengeTest {
    private static final String NOTICE = "You are only allowed to use this servlet";

    private static MockHttpServletResponse get(String challenge) throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/ServerChallenge");
        if (challenge != null) {
            request.setParameter("challenge", challenge);
        }
        MockHttpServletResponse response = new MockHttpServletResponse();
        new ServerChallenge().service(request, response);
        return response;
    }

    private static boolean hasNoticeHeader(MockHttpServletResponse response) {
        for (String name : response.getHeaderNames()) {
            if (response.getHeader(name).startsWith(NOTICE)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void challengeGivesComputedNumberAndNoticeHeader() throws Exception {
        MockHttpServletResponse response = get("12");
        assertEquals("10160", response.getContentAsString());
        assertEquals("text/plain", response.getContentType());
        assertTrue(hasNoticeHeader(response));
    }

    @Test
    public void missingOrEmptyChallengeGivesOnlyNotice() throws Exception {
        for (String challenge : new String[] {null, ""}) {
            MockHttpServletResponse response = get(challenge);
            assertTrue(response.getContentAsString().startsWith(NOTICE));
            assertFalse(hasNoticeHeader(response));
        }
    }
}
