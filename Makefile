# The JDK of the javac on the PATH, for the JNI headers.
JDK := $(shell dirname $$(dirname $$(readlink -f $$(which javac))))
JAVA := java -Djava.library.path=build -cp build

build/libdebug.so: $(wildcard src/*/java/com/fenreren/debug/*.java src/main/c/*.c stubs/*.c)
	javac -d build $(filter %.java,$^)
	gcc -shared -fPIC -I$(JDK)/include -I$(JDK)/include/linux -o $@ $(filter %.c,$^)

.PHONY: test run
test: build/libdebug.so
	$(JAVA) com.fenreren.debug.DebugTest
run: build/libdebug.so
	$(JAVA) com.fenreren.debug.CPULoad
