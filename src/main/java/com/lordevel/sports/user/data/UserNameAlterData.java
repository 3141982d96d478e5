/*
 * Says whether the nickname has already been changed and gives the prompt text to show the user.
 */
package com.lordevel.sports.user.data;

/**
 * Whether the user has already changed the nickname, with the prompt to show.
 */
public class UserNameAlterData {
    private boolean updatedNickname;
    private String updateNicknamePrompt;

    public boolean isUpdatedNickname() {
        return updatedNickname;
    }

    public String getUpdateNicknamePrompt() {
        return updateNicknamePrompt;
    }
}
