/*
 * Empty event with no fields; only the posting of it carries meaning.
 */
package com.ixtano.wuliu.activity.db.eventbus;

public class LoginEvent {
}
