package com.adobe.server.sap;

import java.io.IOException;
import java.io.PrintStream;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class ServerChallenge extends HttpServlet {
    protected final void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        String challenge = request.getParameter("challenge");
        // A missing or empty challenge gets only the license notice as the body and no computed
        // value.
        if ((challenge == null) || (challenge.length() == 0)) {
            response.setContentType("text/plain");
            ServletOutputStream out = response.getOutputStream();
            PrintStream writer = new PrintStream(out);
            writer.print("You are only allowed to use this servlet in accordance with the license granted in the Adobe/SAP Forms solution.");
            writer.close();    
        } else {
            String result = "";
            int size = challenge.length();
            // Each character's digit value is scaled and shifted by its position, mixed with the length, and appended as a number
            for (int i = 0; i < size; i++) {
                int c = (challenge.charAt(i) - '0') * (i + 3);
                // The shift cycles through 3..15, 0, 1, 2. For "12" (size 2), i=0 gives (3<<3)^18
                // = 10 and i=1 gives (8<<4)^32 = 160, so the result is "10160".
                int mixed = (c << ((i + 3) % 16)) ^ (size * (i + 3) * (i + 3));
                // Values are joined with no separator, so the output length varies with the input.
                result = new StringBuffer().append(result).append(mixed).toString();
            }
            response.setContentType("text/plain");
            response.addHeader("Adobe-Legal", "You are only allowed to use this servlet in accordance with the license granted in the SAP Forms Adobe Reader plugin.");
            ServletOutputStream out = response.getOutputStream();
            PrintStream writer = new PrintStream(out);
            writer.print(result);
            writer.close();
        }
    }
}
