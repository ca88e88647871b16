package com.velriro.lxq.manager.module.main.membermanage.adapter;

import static org.junit.Assert.assertEquals;

import com.velriro.lxq.manager.module.main.membermanage.bean.ContactBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Adding members from the contacts: a contact is chosen by its name and number together, so a
 * copy from a reloaded address book unselects it, and two people sharing a number stay apart.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectContactsAdapterTest {

    @Test
    public void togglesContactsByNameAndNumber() {
        SelectContactsAdapter adapter = new SelectContactsAdapter();
        adapter.toggleContact(new ContactBean("张三", "13800138000"));
        adapter.toggleContact(new ContactBean("李四", "13800138000"));
        adapter.toggleContact(null);
        assertEquals(2, adapter.getContacts().size());

        adapter.toggleContact(new ContactBean("张三", "13800138000"));
        assertEquals(1, adapter.getContacts().size());
        assertEquals("李四", adapter.getContacts().get(0).getName());
    }
}
