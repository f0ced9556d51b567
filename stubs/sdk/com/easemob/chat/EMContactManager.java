// Stand-in for the Hyphenate/Easemob chat SDK, old 2.x API (com.easemob.chat.EMContactManager); written from the app's callers.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The logged-in user's blacklist, kept in memory per user.
 */
public class EMContactManager {

    private static final EMContactManager instance = new EMContactManager();

    private final Map<String, Set<String>> blackListsByUser = new LinkedHashMap<>();

    private EMContactManager() {
    }

    public static EMContactManager getInstance() {
        return instance;
    }

    private Set<String> blackList() throws EaseMobException {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            throw new EaseMobException("User is not logged in");
        }
        Set<String> list = blackListsByUser.get(user);
        if (list == null) {
            list = new LinkedHashSet<>();
            blackListsByUser.put(user, list);
        }
        return list;
    }

    /**
     * Empty when no user is logged in.
     */
    public synchronized List<String> getBlackListUsernames() {
        try {
            return new ArrayList<>(blackList());
        } catch (EaseMobException e) {
            return new ArrayList<>();
        }
    }

    /**
     * @param both also blocks the messages this user sends to the other one; not kept apart here
     */
    public synchronized void addUserToBlackList(String username, boolean both) throws EaseMobException {
        if (username == null || username.isEmpty()) {
            throw new EaseMobException("Invalid user name");
        }
        blackList().add(username);
    }

    public synchronized void deleteUserFromBlackList(String username) throws EaseMobException {
        blackList().remove(username);
    }
}
