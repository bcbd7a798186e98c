package com.meldedex.battextgen.fragment.other;
