// Stand-in for the Under Armour service (not reachable from here): keeps accounts, tokens and
// uploaded workouts in memory.
package com.solrerio;

import com.ua.zenvenix.UaException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * In-memory Under Armour service: an authorisation code issued for a user is exchanged once for
 * an access token; uploads need a live token and are kept per user.
 */
public class UaCloud {
    public final Map<String, UserProfile2> codes = new HashMap<>();
    public final Map<String, UserProfile2> tokens = new HashMap<>();
    public final Map<String, List<String>> workouts = new HashMap<>();

    /**
     * What the service's sign-in page hands back for a user who accepted: a one-time code.
     */
    public synchronized String issueCode(String userId, String displayName) {
        String code = UUID.randomUUID().toString();
        codes.put(code, new UserProfile2(userId, displayName));
        return code;
    }

    public synchronized String exchangeCode(String code) throws UaException {
        UserProfile2 user = code == null ? null : codes.remove(code);
        if (user == null) {
            throw new UaException(UaException.Code.NOT_AUTHENTICATED, "invalid authorization code", null);
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        return token;
    }

    public synchronized UserProfile2 getUser(String token) throws UaException {
        UserProfile2 user = token == null ? null : tokens.get(token);
        if (user == null) {
            throw new UaException(UaException.Code.NOT_AUTHENTICATED, "invalid access token", null);
        }
        return user;
    }

    public synchronized void revoke(String token) throws UaException {
        getUser(token);
        tokens.remove(token);
    }

    /**
     * Stores one workout's JSON for the token's user.
     */
    public synchronized void upload(String token, String workoutJson) throws UaException {
        UserProfile2 user = getUser(token);
        List<String> list = workouts.get(user.getId());
        if (list == null) {
            list = new ArrayList<>();
            workouts.put(user.getId(), list);
        }
        list.add(workoutJson);
    }

    public synchronized List<String> getWorkouts(String userId) {
        List<String> list = workouts.get(userId);
        return list == null ? new ArrayList<String>() : new ArrayList<>(list);
    }
}
