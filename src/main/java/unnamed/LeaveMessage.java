/*
 * Carries a visitor's message as immutable text: name, hangye, mobile, email and content.
 * ApiRequest.leaveMessage reads these into its params only when given a message; with null it
 * keeps just two params, as ApiRequestTest checks.
 */
package unnamed;

/**
 * A message left for the platform, with who left it.
 */
public class LeaveMessage {
    private final String username;
    private final String hangye;
    private final String mobile;
    private final String email;
    private final String content;

    public LeaveMessage(String username, String hangye, String mobile, String email, String content) {
        this.username = username;
        this.hangye = hangye;
        this.mobile = mobile;
        this.email = email;
        this.content = content;
    }

    public String getUsername() {
        return username;
    }

    public String getHangye() {
        return hangye;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getContent() {
        return content;
    }
}
