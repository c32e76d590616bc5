/*
 * Tests the group manager that Startup registers as the "GroupManager" server extension, through
 * that interface only. Each test points the config database at a new in-memory H2 database and the
 * data portal root at a temporary folder, then starts Startup and looks up the manager. The tests
 * check the stored groups, the folders made or removed under the portal root, lookups by name,
 * prefix and class, and removing one device from every group. Startup is shut down after each
 * test.
 */
package com.pelviza.group;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.pelviza.group.main.Plugin;
import com.pelviza.group.main.Startup;

import net.embr.dp.apicomp.ServerInfo;
import net.embr.dp.apisrvint.Group;
import net.embr.dp.apisrvint.GroupManager;
import net.embr.dp.apisrvint.GroupManagerException;

/**
 * Each job through Startup as the server joins it, on its own in-memory database.
 */
class GroupManagerTest {

	/**
	 * Static, so the count carries across the new test instance that JUnit builds for each test
	 * and every start gets its own database name.
	 */
	private static int databases;

	/**
	 * JUnit makes a fresh folder for each test, so the folder checks see only that test's paths.
	 */
	@TempDir
	Path portal;

	private final Startup startup = new Startup();

	private GroupManager manager;

	/**
	 * A Group subclass with its own class name, so the filter by class name has two classes to
	 * tell apart.
	 */
	static class Rack extends Group {
		Rack(String name) {
			super(name);
		}
	}

	@BeforeEach
	void start() {
		// Pre-increment, so the first test uses groups1, the next groups2, and no test sees rows
		// left by another.
		System.setProperty("configdb.url", "jdbc:h2:mem:groups" + ++databases);
		System.setProperty("dataportal.root", portal.toString());
		startup.start();
		manager = (GroupManager)ServerInfo.getInstance().getExtension("GroupManager");
	}

	@AfterEach
	void shutdown() {
		// Runs even where the test has already shut down, so shutdown is called twice in the first
		// test.
		startup.shutdown();
	}

	private static Group group(String name, String... members) {
		Group group = new Group(name);
		group.addMembers(Arrays.asList(members));
		return group;
	}

	/**
	 * Takes a raw List, as GroupManager returns, and keeps only the names in a set so that order
	 * does not matter.
	 */
	private static Set<String> names(List groups) {
		Set<String> names = new HashSet<>();
		for (Object group : groups) {
			names.add(((Group)group).getName());
		}
		return names;
	}

	@Test
	void startRegistersManagerWithoutPropertiesAndShutdownUnregisters() throws Exception {
		// No properties file in the working directory, so start must succeed without one.
		assertFalse(new File("group.properties").exists());
		assertInstanceOf(GroupManagerImpl.class, manager);
		assertEquals(List.of(), manager.getGroups());
		startup.shutdown();
		assertNull(ServerInfo.getInstance().getExtension("GroupManager"));
	}

	@Test
	void pluginIsJmxModuleWithShutdown() throws Exception {
		// Uses its own name and unregisters it in finally; a second registration under the same
		// name would make JmxPlugin throw.
		ObjectName name = new ObjectName("com.pelviza.group.test:type=Plugin");
		new Plugin(name.toString());
		MBeanServer server = ManagementFactory.getPlatformMBeanServer();
		try {
			assertTrue(Arrays.stream(server.getMBeanInfo(name).getOperations())
					.anyMatch(operation -> operation.getName().equals("shutdown")));
		} finally {
			server.unregisterMBean(name);
		}
	}

	@Test
	void addStoresGroupAndPathsAndRefusesDuplicateOrUnserializable() throws Exception {
		assertTrue(manager.addGroup(group("lab", "dev1")));
		Group stored = manager.getGroup("lab");
		assertEquals("lab", stored.getName());
		assertEquals(List.of("dev1"), stored.getMembers());
		assertTrue(Files.isDirectory(portal.resolve("lab/dev1")));
		// A second group with an existing name fails even when it has no members.
		assertThrows(GroupManagerException.class, () -> manager.addGroup(group("lab")));
		Group unserializable = group("bad");
		// A plain Object is not Serializable, so storing this group must fail.
		unserializable.addMembers(List.of(new Object()));
		assertThrows(GroupManagerException.class, () -> manager.addGroup(unserializable));
	}

	@Test
	void updateRewritesStoredGroupOnly() throws Exception {
		manager.addGroup(group("lab", "dev1"));
		assertTrue(manager.updateGroup(group("lab", "dev1", "dev2")));
		assertEquals(List.of("dev1", "dev2"), manager.getGroup("lab").getMembers());
		// An unknown name gives false, whereas removeGroup throws for one.
		assertFalse(manager.updateGroup(group("never")));
	}

	@Test
	void removeDeletesGroupAndPathAndRefusesUnknown() throws Exception {
		manager.addGroup(group("lab", "dev1"));
		assertTrue(manager.removeGroup(group("lab")));
		assertNull(manager.getGroup("lab"));
		assertFalse(Files.exists(portal.resolve("lab")));
		assertThrows(GroupManagerException.class, () -> manager.removeGroup(group("lab")));
	}

	@Test
	void getMatchesWholeNameOnly() throws Exception {
		manager.addGroup(group("lab"));
		assertEquals("lab", manager.getGroup("lab").getName());
		// "la" is only a prefix of "lab", so getGroup must give null.
		assertNull(manager.getGroup("la"));
	}

	@Test
	void getGroupsListsAllOrByPrefix() throws Exception {
		for (String name : new String[] {"lab", "lab/east", "other", "o'b"}) {
			manager.addGroup(group(name));
		}
		assertEquals(Set.of("lab", "lab/east", "other", "o'b"), names(manager.getGroups()));
		assertEquals(Set.of("lab", "lab/east"), names(manager.getGroups("lab")));
		// The quote in "o'" must match literally: only "o'b" comes back, not "other".
		assertEquals(Set.of("o'b"), names(manager.getGroups("o'")));
	}

	@Test
	void getGroupNamesListsAllOrByClass() throws Exception {
		manager.addGroup(group("lab"));
		manager.addGroup(new Rack("rack"));
		assertEquals(Set.of("lab", "rack"), new HashSet<>(manager.getGroupNames()));
		assertEquals(List.of("lab"), manager.getGroupNames(Group.class.getName()));
		// Matching is on the exact class: "lab" is a plain Group and is not listed here, and
		// "rack" is not listed under Group.class.
		assertEquals(List.of("rack"), manager.getGroupNames(Rack.class.getName()));
		assertEquals(List.of(), manager.getGroupNames("no.such.Class"));
	}

	@Test
	void removeDeviceFromGroupsLeavesOthers() throws Exception {
		manager.addGroup(group("a", "dev1", "dev2"));
		manager.addGroup(group("b", "dev1"));
		manager.addGroup(group("c", "dev2"));
		manager.removeDeviceFromGroups("dev1");
		assertEquals(List.of("dev2"), manager.getGroup("a").getMembers());
		// "b" loses its only member but is still stored, now with an empty list.
		assertEquals(List.of(), manager.getGroup("b").getMembers());
		assertEquals(List.of("dev2"), manager.getGroup("c").getMembers());
		assertFalse(Files.exists(portal.resolve("a/dev1")));
		// Only the removed device's folder goes, and the folder of "a" stays.
		assertTrue(Files.isDirectory(portal.resolve("a/dev2")));
	}
}
