package com.nortevex.bossmadness;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nortevex.bossmadness.harness.InLoader;
import com.nortevex.bossmadness.util.PersistentData;

import net.minecraft.class_1297;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(InLoader.class)
class StartTest {
    @Test
    void mixinsApplied() {
        assertTrue(PersistentData.Holder.class.isAssignableFrom(class_1297.class));
    }
}
